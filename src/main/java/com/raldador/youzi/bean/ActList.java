/*
 * Splits activities into a current list and a result list, each entry carrying id, name, a prize
 * time and a status code, alongside one shared common block.
 */
package com.raldador.youzi.bean;

import java.util.List;

public class ActList {
    private CommonDTO common;
    private List<ActListDTO> currentList;
    private List<ActListDTO> resultList;

    public CommonDTO getCommon() {
        return common;
    }

    public List<ActListDTO> getCurrentList() {
        return currentList;
    }

    public List<ActListDTO> getResultList() {
        return resultList;
    }

    public static class ActListDTO {
        private int activityId;
        private String name;
        private long prizeDt;
        // -1 未中奖, 0 进行中, 1 未开始, 2 已中奖
        private int status;

        public int getActivityId() {
            return activityId;
        }

        public String getName() {
            return name;
        }

        public long getPrizeDt() {
            return prizeDt;
        }

        /**
         * Returns the raw code; it means something only if it is one of the four values listed on
         * the field, and any other number has no meaning assigned here.
         */
        public int getStatus() {
            return status;
        }
    }
}
