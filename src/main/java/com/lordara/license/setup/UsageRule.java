/*
 * Decides whether a check identified by a string key should run again, using a mode parsed from a
 * rule string. Keys enter usedKeys through markUsed. isAllowed returns true for any key not yet
 * marked and otherwise applies the mode. Both methods lock on usedKeys, so concurrent callers
 * reach the set and the mode state one at a time.
 */
package com.lordara.license.setup;

import java.util.Calendar;
import java.util.HashSet;
import java.util.Random;

public final class UsageRule {
    /**
     * Mode values are 1 once, 2 everytime, 3 hour, 4 day, 5 month and 7 prob, or -1 when the rule
     * string matches none of them.
     */
    public	int         mode;
    public	int         threshold;
    /**
     * Shared by all keys in modes 3 to 5, and set to now each time a repeat is allowed.
     */
    public	Calendar	windowStart = null;
    /**
     * Shared by all keys in mode 1. After the first repeat of any used key is allowed, every later
     * repeat of any used key is refused.
     */
    public boolean     used = false;
    public HashSet     usedKeys = new HashSet();
    
    public UsageRule(int mode, int threshold) {
        // arguments are not used; defaults to once
        this.mode = 1;
        this.threshold = -1;
    }
    
    /**
     * E.g. "day:3" gives mode 4 and threshold 3. A non-numeric count throws NumberFormatException,
     * and a null string throws NullPointerException.
     */
    public UsageRule(String ruleStr) {
        this.mode = -1;
        this.threshold = -1;
        
        if (ruleStr.equals("once"))
            mode = 1;
        else if (ruleStr.equals("everytime"))
            mode = 2;  
        else if (ruleStr.startsWith("hour:")) {
            mode = 3;
            threshold = Integer.parseInt(ruleStr.substring(5));
        }
        else if (ruleStr.startsWith("day:")) {
            mode = 4;
            threshold = Integer.parseInt(ruleStr.substring(4));
        }
        else if (ruleStr.startsWith("month:")) {
            mode = 5;
            threshold = Integer.parseInt(ruleStr.substring(6));
        }
        else if (ruleStr.startsWith("prob:")) {
            mode = 7;
            threshold = Integer.parseInt(ruleStr.substring(5));
        }
        
        this.mode = mode;
        this.threshold = threshold;
    }
    
    /**
     * Only marked keys are subject to the mode in isAllowed; adding an existing key leaves the set
     * unchanged.
     */
    public final void markUsed(String key)
    {
        synchronized(usedKeys) {
            if (!usedKeys.contains(key) ) {
                usedKeys.add(key);
            }
        }
    }    
    
    public final boolean isAllowed(String key) 
    {
        synchronized(usedKeys) {
            
            if (usedKeys.contains(key)) {
                switch (mode) {
                    // once
                case 1:
                    if (used) return false;
                    used = true;  
                    break;
                    
                    // everytime
                case 2:
                    break;
                    
                    // hour
                case 3:
                    // Once a window start exists, a repeat is allowed only when that start lies
                    // after now plus threshold hours; otherwise it returns false and windowStart
                    // is left unchanged.
                    if (windowStart != null) {
                        Calendar resetDate = Calendar.getInstance();
                        resetDate.add(Calendar.HOUR_OF_DAY, threshold);                    
                        if (!windowStart.after(resetDate)) return false;
                    }
                    windowStart = Calendar.getInstance();          
                    break;         
                    
                    // day
                case 4:
                    // The same rule applies here in days, and below in months.
                    if (windowStart != null) {
                        Calendar resetDate = Calendar.getInstance();
                        resetDate.add(Calendar.DAY_OF_YEAR, threshold);                    
                        if (!windowStart.after(resetDate)) return false;
                    }
                    windowStart = Calendar.getInstance();
                    break;
                    
                    // month
                case 5:
                    if (windowStart != null) {
                        Calendar resetDate = Calendar.getInstance();
                        resetDate.add(Calendar.MONTH, threshold);                    
                        if (!windowStart.after(resetDate)) return false;
                    }
                    windowStart = Calendar.getInstance();
                    break;
                    
                    // probability
                case 7:
                    // E.g. threshold 10 draws 0 to 9 and only 1 allows, about one in ten.
                    // Threshold 1 never allows, and zero or a negative threshold throws
                    // IllegalArgumentException.
                    Random r = new Random();
                    r.setSeed(System.currentTimeMillis());
                    if (r.nextInt(threshold) == 1) return true;
                    else return false;
                    
                // An unrecognized mode refuses every key that is already used.
                default:
                    return false;
                }
            }
            
            // Reached for keys never marked and for repeats that the mode allows.
            return true;
        }
    }
}
