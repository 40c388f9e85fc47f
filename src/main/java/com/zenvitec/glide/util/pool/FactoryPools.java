package com.zenvitec.glide.util.pool;

import androidx.annotation.NonNull;
import androidx.core.util.Pools;

import java.util.ArrayList;
import java.util.List;

/**
 * Provides factory methods for pools of variable size.
 *
 * <p>Pools returned from these factory methods
 *
 * <ol>
 *   <li>do not allocate until necessary to avoid unnecessary allocations.
 *   <li>have an inflexible maximum size, which is somewhat equivalent to the initial size and
 *       growth factor of an ArrayList, to avoid retaining too much memory.
 *   <li>will reuse old objects rather than evicting them to avoid GC overhead.
 * </ol>
 */
public final class FactoryPools {

  /**
   * One shared instance serves every type because reset ignores its argument; the unchecked cast
   * in getNoOpResetter relies on that.
   */
  private static final Resetter<?> noOpResetter =
      new Resetter<Object>() {
        @Override public void reset(@NonNull Object object) {
          // Do nothing.
        }
      };

  /**
   * Poolable objects get no clearing beyond the recycled flag that ResettingPool sets itself, so
   * they use the no-op resetter.
   */
  @NonNull
  private static <T extends Poolable> Pools.Pool<T> createPool(
      @NonNull Pools.Pool<T> pool, @NonNull Factory<T> factory) {
    return createResettingPool(pool, factory, FactoryPools.<T>getNoOpResetter());
  }

  @NonNull
  private static <T> Pools.Pool<T> createResettingPool(
      @NonNull Pools.Pool<T> pool, @NonNull Factory<T> factory, @NonNull Resetter<T> resetter) {
    return new ResettingPool<>(pool, factory, resetter);
  }

  /**
   * The cast is erased at runtime and reset never uses its argument, so this single instance can
   * stand in for any T.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  private static <T> Resetter<T> getNoOpResetter() {
    return (Resetter<T>) noOpResetter;
  }

  /**
   * Returns a non-thread safe pool of objects implementing {@link FactoryPools.Poolable} using the given pool size and {@link FactoryPools.Factory}.
   *
   * <p>Do not allow multiple Threads to access simple pools.
   *
   * <p>Pools returned from this method will not initially allocate any objects and may therefore
   * begin allocating prematurely if many object are acquired without being released.
   *
   * <p>It is generally only acceptable to use simple pools when an object is acquired and released
   * synchronously, within a single tight loop, or on a very small number of well controlled and
   * synchronized threads. A good rule of thumb is that if it would be acceptable for a piece of
   * code to be used from more than one Thread at a time, it is likely not acceptable to use a
   * simple pool to store objects acquired within that code.
   *
   * @param size  The maximum number of objects the pool will hold.
   * @param factory The factory that will be used to allocate new objects if no cached objects are
   *              available.
   * @param <T> The type of object in pool.
   */
  @NonNull
  public static <T extends Poolable> Pools.Pool<T> simple(
      int size, @NonNull Factory<T> factory) {
    // SimplePool has no locking, and wrapping it in ResettingPool adds none. Size must be
    // positive, and releasing an instance already in the pool throws.
    return createPool(new Pools.SimplePool<>(size), factory);
  }

  /**
   * Returns a thread safe pool pool of objects implementing {@link Poolable} using the given pool
   * size and {@link Factory}.
   *
   * <p>Pools returned from this method will not initially allocate any objects and may therefore
   * begin allocating prematurely if many object are acquired without being released.
   *
   * <p>Although pools returned from this method are thread safe, it is generally preferable to use
   * a set of simple pools, one per thread, than a single synchronized pool shared across all
   * Threads. Access to thread safe pools will still be synchronized and therefore may create lock
   * contention if objects are acquired and released frequently on many different threads.
   *
   * @param size  The maximum number of objects the pool will hold.
   * @param factory The factory that will be used to allocate new objects if no cached objects are
   *              available.
   * @param <T> The type of object in pool.
   */
  @NonNull
  public static <T extends Poolable> Pools.Pool<T> threadSafe(
      int size, @NonNull Factory<T> factory) {
    // Only the delegate's acquire and release are synchronized. Each Resetter call and each
    // recycled-flag update happens outside that lock.
    return createPool(new Pools.SynchronizedPool<>(size), factory);
  }

  /**
   * Returns a thread safe pool of lists that can be used to store intermediate lists to avoid
   * allocations.
   *
   * @param <T> The type of object to store in the lists.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  public static <T> Pools.Pool<List<T>> threadSafeList() {
    // Caps the pool at 20 idle lists. Lists acquired past that are allocated fresh, and any
    // released while the pool is full are dropped.
    return threadSafeList(/*size=*/ 20);
  }

  /**
   * Returns a thread safe pool of lists that can be used to store intermediate lists to avoid
   * allocations.
   *
   *
   * @param size The maximum number of objects the pool will hold.
   * @param <T> The type of object to store in the lists.
   */
  @NonNull
  public static <T> Pools.Pool<List<T>> threadSafeList(int size) {
    // Lists are cleared on release rather than on acquire, so an idle pooled list never keeps its
    // old elements reachable.
    return createResettingPool(
        new Pools.SynchronizedPool<List<T>>(size),
        new Factory<List<T>>() {
          @NonNull
          @Override public List<T> create() {
            return new ArrayList<>();
          }
        },
        new Resetter<List<T>>() {
          @Override public void reset(@NonNull List<T> object) {
            // clear keeps the ArrayList's grown capacity, so a reused list need not regrow for
            // similar workloads.
            object.clear();
          }
        });
  }

  /** An object that can be held in a pool and exposes its {@link StateVerifier}. */
  public interface Poolable {
    /** Returns the {@link StateVerifier} for this object. */
    @NonNull
    StateVerifier getVerifier();
  }

  /**
   * Allocates new instances of the class the {@link FactoryPools.Factory} was constructed with.
   *
   * @param <T> The type of object this factory creates.
   */
  public interface Factory<T> {
    /** Allocates and returns a new instance. */
    @NonNull
    T create();
  }

  /**
   * Called before objects are returned to the pool so that clients can clear any state they may
   * have accumulated to avoid leaking data between uses of pooled objects and to keep memory leaks
   * to a minimum.
   *
   * @param <T> The type of object whose state will be reset.
   */
  public interface Resetter<T> {
    /**
     * Should clear any temporary state of the object before it is returned to be reused.
     *
     * @param object The object to reset.
     */
    void reset(@NonNull T object);
  }

  /** A pool implementation that uses a delegate pool and a {@link Resetter}. */
  private static final class ResettingPool<T> implements Pools.Pool<T> {
    private final Pools.Pool<T> pool;
    private final Factory<T> factory;
    private final Resetter<T> resetter;

    ResettingPool(
        @NonNull Pools.Pool<T> pool,
        @NonNull Factory<T> factory,
        @NonNull Resetter<T> resetter) {
      this.pool = pool;
      this.factory = factory;
      this.resetter = resetter;
    }

    @SuppressWarnings("ConstantConditions")
    @NonNull
    @Override
    public T acquire() {
      // The delegate returns null when it is empty; only then is a new object created, so nothing
      // is allocated up front.
      T result = pool.acquire();
      if (result == null) {
        result = factory.create();
      }
      // Cleared on every acquire, including freshly created objects, so the flag matches whether a
      // caller currently holds the object.
      if (result instanceof Poolable) {
        ((Poolable) result).getVerifier().setRecycled(false /*isRecycled*/);
      }
      return result;
    }

    @Override
    public boolean release(@NonNull T instance) {
      // The flag is set and reset runs before the delegate decides; an instance rejected by a full
      // pool still ends up marked recycled and reset.
      if (instance instanceof Poolable) {
        ((Poolable) instance).getVerifier().setRecycled(true /*isRecycled*/);
      }
      resetter.reset(instance);
      // False means the delegate was full and the instance is simply left for garbage collection.
      return pool.release(instance);
    }
  }
}
