// Stand-in for com.chad.library.adapter.base.BaseQuickAdapter (BaseRecyclerViewAdapterHelper 2.x;
// no registry here serves it): a RecyclerView.Adapter over a list, one item layout, convert() per
// row, item and child click listeners. As the real one does, it builds each row's holder by
// reflection from the subclass's holder type argument K (an inner class, so the adapter is its
// first constructor argument), falling back to BaseViewHolder when K is not a subclass.
package com.chad.library.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
   /**
    * Same key as the data binding stand-in's DataBindingUtil: a row's root keeps its layout id
    * there, so a holder that calls DataBindingUtil.bind(itemView) finds its binding class.
    */
   private static final int LAYOUT_ID_TAG_KEY = 0x7e000001;

   protected Context mContext;
   protected int mLayoutResId;
   protected LayoutInflater mLayoutInflater;
   protected List<T> mData;
   private OnItemClickListener mOnItemClickListener;
   private OnItemChildClickListener mOnItemChildClickListener;

   /**
    * The adapter shows data itself (not a copy); a null list becomes an empty one.
    */
   public BaseQuickAdapter(int layoutResId, List<T> data) {
      this.mData = data == null ? new ArrayList<T>() : data;
      this.mLayoutResId = layoutResId;
   }

   protected abstract void convert(K helper, T item);

   public List<T> getData() {
      return mData;
   }

   /**
    * The item at position, or null when position is out of range.
    */
   public T getItem(int position) {
      if (position >= 0 && position < mData.size()) {
         return mData.get(position);
      }
      return null;
   }

   public void setNewData(List<T> data) {
      this.mData = data == null ? new ArrayList<T>() : data;
      notifyDataSetChanged();
   }

   public void setOnItemClickListener(OnItemClickListener listener) {
      this.mOnItemClickListener = listener;
   }

   public void setOnItemChildClickListener(OnItemChildClickListener listener) {
      this.mOnItemChildClickListener = listener;
   }

   public final OnItemChildClickListener getOnItemChildClickListener() {
      return mOnItemChildClickListener;
   }

   @Override
   public int getItemCount() {
      return mData.size();
   }

   @Override
   public K onCreateViewHolder(ViewGroup parent, int viewType) {
      this.mContext = parent.getContext();
      this.mLayoutInflater = LayoutInflater.from(mContext);
      final K holder = createBaseViewHolder(parent, mLayoutResId);
      holder.setAdapter(this);
      // The listener is read at click time, so one set after the rows exist still gets the taps.
      holder.itemView.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            int position = holder.getAdapterPosition();
            if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
               mOnItemClickListener.onItemClick(BaseQuickAdapter.this, v, position);
            }
         }
      });
      return holder;
   }

   @Override
   public void onBindViewHolder(K holder, int position) {
      convert(holder, getItem(position));
   }

   protected K createBaseViewHolder(ViewGroup parent, int layoutResId) {
      return createBaseViewHolder(getItemView(layoutResId, parent));
   }

   protected View getItemView(int layoutResId, ViewGroup parent) {
      View view = mLayoutInflater.inflate(layoutResId, parent, false);
      view.setTag(LAYOUT_ID_TAG_KEY, layoutResId);
      return view;
   }

   @SuppressWarnings("unchecked")
   protected K createBaseViewHolder(View view) {
      Class<?> holderClass = null;
      for (Class<?> c = getClass(); holderClass == null && c != null; c = c.getSuperclass()) {
         holderClass = holderTypeArgument(c);
      }
      if (holderClass == null || holderClass == BaseViewHolder.class) {
         return (K) new BaseViewHolder(view);
      }
      return (K) newHolder(holderClass, view);
   }

   private Object newHolder(Class<?> holderClass, View view) {
      try {
         // An inner class's constructor takes the enclosing adapter first.
         for (Constructor<?> constructor : holderClass.getDeclaredConstructors()) {
            Class<?>[] params = constructor.getParameterTypes();
            if (params.length == 2 && params[0].isInstance(this) && params[1].isAssignableFrom(View.class)) {
               constructor.setAccessible(true);
               return constructor.newInstance(this, view);
            }
         }
         // A holder K with only a (View) constructor throws here; the real adapter also builds
         // static holders from (View) and falls back to BaseViewHolder when it cannot build one.
         throw new NoSuchMethodException(holderClass.getName() + "(" + getClass().getName() + ", View)");
      } catch (InvocationTargetException e) {
         Throwable cause = e.getCause();
         if (cause instanceof RuntimeException) {
            throw (RuntimeException) cause;
         }
         throw new IllegalStateException("Cannot build view holder " + holderClass.getName(), cause);
      } catch (ReflectiveOperationException e) {
         throw new IllegalStateException("Cannot build view holder " + holderClass.getName(), e);
      }
   }

   /**
    * The first type argument of c's generic superclass that is a BaseViewHolder class, or null.
    */
   private static Class<?> holderTypeArgument(Class<?> c) {
      Type type = c.getGenericSuperclass();
      if (!(type instanceof ParameterizedType)) {
         return null;
      }
      for (Type argument : ((ParameterizedType) type).getActualTypeArguments()) {
         Type raw = argument instanceof ParameterizedType ? ((ParameterizedType) argument).getRawType() : argument;
         if (raw instanceof Class && BaseViewHolder.class.isAssignableFrom((Class<?>) raw)) {
            return (Class<?>) raw;
         }
      }
      return null;
   }

   @SuppressWarnings("rawtypes")
   public interface OnItemClickListener {
      void onItemClick(BaseQuickAdapter adapter, View view, int position);
   }

   @SuppressWarnings("rawtypes")
   public interface OnItemChildClickListener {
      void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
   }
}
