package app.cache.clean;

import app.residual.ResidualBean;
import app.scan.ScanResult;
import app.size.DeleteResult;
import app.size.SizeResult;
import app.size.SizeSummary;
import app.validate.ValidateResult;

/**
 * 清理回调接口
 * A clean run has six parts (app caches, ad caches, APK, temporary and log files, residual
 * folders); onStart, onScanFinished, onCleanStart, onSizeStart, onCleanFinished and
 * onSizeFinished are each called once, when one of them is done.
 */
public interface CleanCallback {

    void onStart();

    /**
     * CacheCleaner.startClean sends code 4001 when NetworkChecker reports no network, and then
     * starts no task.
     */
    void onError(int errorCode, Throwable throwable);

    void onScanFinished();

    void onCleanStart();

    /**
     * CleanTimeout fires this when a clean run outlives the timeout.
     */
    void onTimeout();

    void onSizeStart();

    void onCleanFinished();

    void onSizeFinished();

    void onScanResult(ScanResult gamesInfo);

    void onValidateResult(ValidateResult checkInfo);

    void onSizeResult(SizeResult sizeInfo);

    void onDeleteResult(DeleteResult deleteResult);

    void onResidual(ResidualBean residualBean);

    /**
     * 处理大小统计结果
     * @param summary 大小统计数据
     */
    void onSizeSummary(SizeSummary summary);
}
