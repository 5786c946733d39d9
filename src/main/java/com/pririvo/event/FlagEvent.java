/*
 * Single boolean payload; CleanManager posts false when cleaning is unsupported.
 */
package com.pririvo.event;

public class FlagEvent {
    public boolean flag;

    public FlagEvent(boolean flag){
        this.flag = flag;
    }
}
