// Stand-in for the EasyRefreshLayout library's LoadModel (not served by any registry): only the members this app calls.
package com.ajguan.library;

/**
 * COMMON_MODEL asks for the next page at the end of the list; NONE never does.
 */
public enum LoadModel {
    COMMON_MODEL, NONE
}
