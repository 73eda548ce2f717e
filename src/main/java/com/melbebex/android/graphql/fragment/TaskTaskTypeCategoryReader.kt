/*
 * A function object that reads a Task.Category, the same type TaskCategoryMapper yields, through
 * Task.Category.invoke.
 */
package com.melbebex.android.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object TaskTaskTypeCategoryReader : (ResponseReader) -> Task.Category {
  override fun invoke(reader: ResponseReader): Task.Category = Task.Category.invoke(reader)
}
