/*
 * Orders CountryRegionEntity objects by their firstLetter string for sorting country lists. The
 * raw Comparator casts both arguments, so it accepts only CountryRegionEntity instances.
 */
package com.sysato.energycc.chart;

import com.sysato.energycc.entity.CountryRegionEntity;

import java.util.Comparator;

/**
 * 国家做排序根据拼音第一个字母
 */
public class CountryRegionComparator implements Comparator {

    public CountryRegionComparator() {
        super();
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareByFirstLetter((CountryRegionEntity)o1, (CountryRegionEntity)o2);
    }

    /**
     * Equal letters give 0. "@" on the left or "#" on the right gives -1, and "#" on the left or
     * "@" on the right gives 1. When o2 is "*" the result stays 1, and other cases use
     * String.compareTo. Example: "*" vs "B" compares char 42 with 66, giving a negative result, so
     * "*" sorts before letters. "B" vs "D" gives -2.
     */
    public int compareByFirstLetter(CountryRegionEntity o1, CountryRegionEntity o2) {
        int flag = 1;
        if(o1.getFirstLetter().equals(o2.getFirstLetter())){
            flag = 0;
        } else if(o1.getFirstLetter().equals("@")||o2.getFirstLetter().equals("#")){
            flag = -1;
        } else if(o1.getFirstLetter().equals("#")||o2.getFirstLetter().equals("@")){
            flag = 1;
        } else if(!o2.getFirstLetter().equals("*")){
            flag = o1.getFirstLetter().compareTo(o2.getFirstLetter());
        }

        return flag;
    }
}
