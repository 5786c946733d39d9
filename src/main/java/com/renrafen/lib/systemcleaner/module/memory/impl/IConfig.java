/*
 * Empty interface that declares no members.
 */
package com.renrafen.lib.systemcleaner.module.memory.impl;

public interface IConfig {
}
