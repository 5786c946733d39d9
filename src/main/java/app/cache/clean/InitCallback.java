package app.cache.clean;

/**
 * 初始化回调接口
 */
public interface InitCallback {

    /**
     * API key 验证通过，初始化成功
     */
    void onSuccess(CleanController controller);

    /**
     * API key 验证失败或其他初始化错误
     * @param errorMessage 错误信息
     */
    void onError(String errorMessage);
}
