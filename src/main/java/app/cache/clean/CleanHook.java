package app.cache.clean;

/**
 * 清理钩子（无方法的标记接口）
 */
public interface CleanHook {

}
