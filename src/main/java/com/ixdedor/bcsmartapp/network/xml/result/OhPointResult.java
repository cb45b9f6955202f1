/*
 * Holds three point amounts as strings (total, point and available), reachable through plain
 * getters and setters or through invoke. In invoke, a selector reduced by a run-time divisor
 * chooses a read (remainders 1 to 3) or a write of arg[0] (remainders 4 to 6).
 */
package com.ixdedor.bcsmartapp.network.xml.result;

import app.ui.RandomSource2;

public class OhPointResult {
    public String total;
    public String point;
    public String available;

    public String getAvailable() {
        return available;
    }

    public void setAvailable(String avaialble) {
        this.available = avaialble;
    }

    public Object invoke(int any, Object... arg) {
        switch(any % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 1: return total;
            case 2: return point;
            case 3: return available;
            case 4: {
                total = (String) arg[0];
                return null;
            }
            case 5: {
                point = (String) arg[0];
                return null;
            }
            case 6: {
                available = (String) arg[0];
                return null;
            }
        }
        // Any other remainder returns null and leaves all fields unchanged.
        return null;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public String getTotal() {
        return total;
    }


    public void setTotal(String total) {
        this.total = total;
    }
}
