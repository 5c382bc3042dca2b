// Stand-in for the Tencent ad SDK's constants (com.qq.e.comm.plugin.common.Constants): the text encoding of its files.
package com.qq.e.comm.plugin.common;

public class Constants {
    public static final String CHARSET = "UTF-8";
}
