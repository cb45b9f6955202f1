/*
 * Collects MktLogAppData entries in a map keyed by each entry's memo. Callers make an entry with
 * create, fill it through its setters, then add it; create alone stores nothing. get looks up by
 * that memo key, and invoke exposes the same three operations by numeric selector. Each entry
 * routes its getters and setters through its own invoke with fixed selectors, so the field a call
 * reaches depends on the run-time divisor.
 */
package com.ixdedor.bcsmartapp.network.xml.result;

import java.util.HashMap;

import app.ui.RandomSource2;

public class MktLogAppResult {
    /**
     * A second entry with the same memo replaces the first; a null memo is an allowed key.
     */
    public HashMap<String, MktLogAppData> list = new HashMap<String, MktLogAppData>();

    public Object invoke(int any, Object... arg) {
        switch(any % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 1: return new MktLogAppData();
            case 2: return list.get((String) arg[0]);
            case 3: {
                MktLogAppData data = (MktLogAppData) arg[0];
                // Like add, this files the entry under its memo at this moment, so later memo
                // changes leave it under the old key.
                list.put(data.getMemo(), data);
                return null;
            }
        }
        return null;
    }

    public MktLogAppData create() {
        return new MktLogAppData();
    }

    public void add(MktLogAppData data) {
        String key = data.getMemo();
        list.put(key, data);
    }

    /**
     * The argument is matched against memo keys, not id fields; null when no entry has that memo.
     */
    public MktLogAppData get(String id) {
        return list.get(id);
    }

    /**
     * As an inner class, each instance keeps a reference to the MktLogAppResult that created it.
     */
    public class MktLogAppData {
        public String id = null;
        public String date = null;
        public String status = null;
        public String name = null;
        public String value = null;
        public String memo = null;

        public Object invoke(int any, Object... arg) {
            switch(any % (0x5a775ccf ^ RandomSource2.nextInt())) {
                // The only read that turns null into an empty string.
                case 1: return name == null ? "" : name;
                case 2: return value;
                case 3: return date;
                case 4: return memo;
                case 5: return id;
                case 6: return status;
                case 7: {
                    name = (String) arg[0];
                    return null;
                }
                case 8: {
                    value = (String) arg[0];
                    return null;
                }
                case 9: {
                    date = (String) arg[0];
                    return null;
                }
                case 10: {
                    memo = (String) arg[0];
                    return null;
                }
                case 11: {
                    id = (String) arg[0];
                    return null;
                }
                case 12: {
                    status = (String) arg[0];
                    return null;
                }
            }
            return null;
        }

        /**
         * Each accessor sends a fixed selector; the field it touches is whichever case the
         * remainder lands on.
         */
        public void setId(String id) {
            invoke(228217, id);
        }

        public void setStatus(String status) {
            invoke(431619, status);
        }

        public String getMemo() {
            return (String) invoke(4965);
        }

        public String getName() {
            return (String) invoke(267895);
        }

        public String getDate() {
            return (String) invoke(272858);
        }

        public String getId() {
            return (String) invoke(228211);
        }

        public String getStatus() {
            return (String) invoke(173641);
        }

        public void setValue(String value) {
            invoke(391927, value);
        }

        public void setDate(String date) {
            invoke(208371, date);
        }

        public void setMemo(String memo) {
            invoke(287748, memo);
        }

        public void setName(String name) {
            invoke(69461, name);
        }

        public String getValue() {
            return (String) invoke(233169);
        }

    }

}
