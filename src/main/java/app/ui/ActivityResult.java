/*
 * Holds a request code, result code and Intent together. Instances are built only through create,
 * which goes through dispatchCreate, and the getters read the fields through dispatchGet. Both
 * dispatchers pick a branch from the remainder of the opcode divided by a value mixed from
 * RandomSource2.nextInt(), and they return null when no case matches.
 */
package app.ui;

import android.content.Intent;

public class ActivityResult {
    private ActivityResult(int requestCode, int resultCode, Intent data) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }

    /**
     * Boxes the three values into dispatchCreate's varargs and casts the Object it returns; a null
     * result casts to null.
     */
    public static ActivityResult create(int requestCode, int resultCode, Intent data) {
        return (ActivityResult) dispatchCreate(148835, requestCode, resultCode, data);
    }

    /**
     * args is not read here; a matched case returns one of the three fields, with the ints boxed
     * to Integer.
     */
    private Object dispatchGet(int opcode, Object... args) {
        switch (opcode % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 1:
                return data;
            case 2:
                return requestCode;
            case 3:
                return resultCode;
        }
        return null;
    }

    public static Object dispatchCreate(int opcode, Object... args) {
        switch (opcode % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 5: {
                int requestCode = (Integer) args[0];
                int resultCode = (Integer) args[1];
                Intent data = (Intent) args[2];
                return new ActivityResult(requestCode, resultCode, data);
            }
        }
        return null;
    }

    public Object invoke(int opcode, Object... args) {
        return dispatchGet(opcode, args);
    }

    /**
     * Casts the dispatcher result to Integer, then unboxes it to int.
     */
    public int getRequestCode() {
        return (int) (Integer) dispatchGet(84339);
    }

    public Intent getData() {
        return (Intent) dispatchGet(198441);
    }

    public int getResultCode() {
        return (int) (Integer) dispatchGet(362156);
    }

    /**
     * These fields are public and not final, so code can change them directly without going
     * through the getters.
     */
    public int requestCode;
    public Intent data;
    public int resultCode;
}
