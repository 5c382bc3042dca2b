// Stand-in for the GDT ad SDK's marker interface for in-app activities (absent vendor class).
package com.qq.e.base;

public interface IInApp {
}
