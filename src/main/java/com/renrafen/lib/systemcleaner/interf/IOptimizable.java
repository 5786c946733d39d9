/*
 * Empty generic interface with a data type parameter and a unit type parameter.
 */
package com.renrafen.lib.systemcleaner.interf;

public interface IOptimizable<Data, Unit> {
}
