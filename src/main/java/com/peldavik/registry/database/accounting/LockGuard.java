/*
 * Acquires the given lock on construction and releases it on close, so try-with-resources scopes
 * it.
 */
package com.peldavik.registry.database.accounting;

import java.util.concurrent.locks.Lock;

class LockGuard implements AutoCloseable {
 private final Lock lock;

 public LockGuard(Lock lock) {
  lock.lock();
  this.lock = lock;
 }

 @Override
 public void close() {
  lock.unlock();
 }
}
