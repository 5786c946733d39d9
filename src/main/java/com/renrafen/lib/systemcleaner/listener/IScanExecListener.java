package com.renrafen.lib.systemcleaner.listener;

/**
 * One listener for a scan followed by its execution.
 */
public interface IScanExecListener<Data, Unit> extends IScanListener<Data, Unit>, IExecListener<Data, Unit> {
}
