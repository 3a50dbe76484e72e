/*
 * Empty base class extended by NormalViewModel; it adds no fields or methods.
 */
package com.syvotro.android.boot.entity;

public class ViewModel {
}
