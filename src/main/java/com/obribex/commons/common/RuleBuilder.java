/*
 * Maps item positions to view types, and view types to layout resources, through an ordered list
 * of rules. Each rule holds a type, a layout and an inclusive position range. Rules are added with
 * chained buildRule calls. getType returns the type of the first rule whose range holds the
 * position, or 0 if none does. getLayoutRes returns the layout of the first rule with that type,
 * or -1 if none has it.
 */
package com.obribex.commons.common;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RuleBuilder {
    private List<Rule> mRules;

    public RuleBuilder(){
        mRules = new ArrayList<>();
    }

    public RuleBuilder buildRule(int type,@LayoutRes int layoutRes,int start){
        // Without an end the range stays open up to Integer.MAX_VALUE.
        return buildRule(type,layoutRes,start,Integer.MAX_VALUE);
    }

    public RuleBuilder buildRule(int type, @LayoutRes int layoutRes, int start, int end){
        Rule rule = new Rule(type,layoutRes,start,end);
        mRules.add(rule);
        return this;
    }

    public int getType(int indexPosition){
        Rule ruleWithPosition = getRuleWithPosition(indexPosition);
        return ruleWithPosition == null ?  0 : ruleWithPosition.mType;
    }

    @Nullable
    private Rule getRuleWithPosition(int indexPosition){
        Rule rule = null;
        for(Rule value : mRules){
            int start = value.mStart;
            int end = value.mEnd;
            // Both ends are inclusive and the first match wins, so earlier rules take precedence.
            // With rules (1, a, 0, 0) and (2, b, 0) added in that order, position 0 gets type 1
            // and position 5 gets type 2.
            if(indexPosition >= start && indexPosition <= end){
                rule = value;
                break;
            }
        }
        return rule;
    }

    @Nullable
    private Rule getRuleWithType(int type){
        Rule rule = null;
        for(Rule value : mRules){
            if(value.mType == type){
                rule = value;
                break;
            }
        }
        return rule;
    }

    @LayoutRes
    public int getLayoutRes(int type) {
        Rule ruleWithType = getRuleWithType(type);
        return ruleWithType == null ?  -1: ruleWithType.mLayoutRes;
    }

    private class Rule{
        int mType;
        @LayoutRes
        int mLayoutRes;
        int mStart = 0;
        int mEnd = Integer.MAX_VALUE;

        /**
         * Leaves mEnd at its Integer.MAX_VALUE default, so the range has no upper bound.
         */
        public Rule(int type, @LayoutRes int layoutRes, int start){
            this.mType = type;
            this.mLayoutRes = layoutRes;
            this.mStart = start;
        }
        public Rule(int type, @LayoutRes int layoutRes, int start,int end){
            this.mType = type;
            this.mLayoutRes = layoutRes;
            this.mStart = start;
            this.mEnd = end;
        }
    }
}
