// Stand-in for the GDT ad SDK's marker interface for its own activities (absent vendor class).
package com.qq.e.base;

public interface IBase {
}
