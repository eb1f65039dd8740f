/*
 * Holds a common block and the prize rows to show, each row with a big image, a count and a name.
 */
package com.raldador.youzi.bean;

import java.util.List;

public class PackageIndex {
    private CommonDTO common;
    private List<PrizesDTO> prizes;

    public CommonDTO getCommon() {
        return common;
    }

    public List<PrizesDTO> getPrizes() {
        return prizes;
    }

    public static class PrizesDTO {
        private String bigImage;
        /**
         * An int, so it is 0 when the data gives no count.
         */
        private int count;
        private String name;

        public String getBigImage() {
            return bigImage;
        }

        public int getCount() {
            return count;
        }

        public String getName() {
            return name;
        }
    }
}
