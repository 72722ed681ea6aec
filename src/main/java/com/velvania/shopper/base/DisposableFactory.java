/*
 * Zero-argument Kotlin function object whose invoke returns a new CompositeDisposable; its
 * INSTANCE is the lazy initializer used by BaseViewModel.
 */
package com.velvania.shopper.base;

import io.reactivex.disposables.CompositeDisposable;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class DisposableFactory extends Lambda<CompositeDisposable> implements Function0<CompositeDisposable> {
	public static final DisposableFactory INSTANCE = new DisposableFactory();

	@Override
	public final CompositeDisposable invoke() {
		return new CompositeDisposable();
	}

	DisposableFactory() {
		super(0);
	}
}
