/*
 * Holds a common block and the user's package rows; by its type, each row is either a prop with an
 * expiry or a prize already claimed.
 */
package com.raldador.youzi.bean;

import java.util.List;

public class PackageList {
    private CommonDTO common;
    private List<PrizesDTO> prizes;

    public CommonDTO getCommon() {
        return common;
    }

    public List<PrizesDTO> getPrizes() {
        return prizes;
    }

    public static class PrizesDTO {
        // 1 有效期道具, 2 已领取奖品
        private int type;
        private String name;
        private String smallImage;
        private long createDt;
        /**
         * Like createDt, a long time value; the type comment marks only type 1 rows as having a
         * validity period.
         */
        private long expireDate;
        private boolean isUse;

        public int getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public String getSmallImage() {
            return smallImage;
        }

        public long getCreateDt() {
            return createDt;
        }

        public long getExpireDate() {
            return expireDate;
        }

        public boolean isIsUse() {
            return isUse;
        }
    }
}
