/*
 * Holds the list of chat-room ids as the server returns it.
 */
package com.raldador.youzi.bean;

import java.util.List;

public class ChetRoomsIdList {
    private List<Integer> ids;

    public List<Integer> getIds() {
        return ids;
    }
}
