// Stand-in for the GDT ad SDK's marker interface for the app's start activity (absent vendor class).
package com.qq.e.base;

public interface IStart {
}
