package arch.talent.supports.recycler.binder;

import arch.talent.supports.recycler.adapter.RecyclerAdapter;

/**
 * position is an adapter position. Implementations read the item through adapter.
 */
public interface TypeDecider<D> {

    /**
     * 返回当前对象是否属于这个View的类型
     *
     * @param position 数据项的下标
     * @return true表示返回的是这个位置对象应该显示的item， 一般存在一种就返回true 即可
     * 对于存在多种item的列表，第一个返回true的ViewType将作为当前item 的View
     */
    boolean typeOf(RecyclerAdapter<D> adapter, int position);

}
