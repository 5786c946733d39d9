/*
 * A membership test on package names, where true means the package is listed.
 */
package com.renrafen.lib.systemcleaner.module.memory;

public interface IList {
    boolean isListed(String packageName);
}
