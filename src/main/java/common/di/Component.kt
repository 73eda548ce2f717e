/*
 * Requires each implementer to provide a single no-argument onCreate method.
 */
package common.di

interface Component {
  fun onCreate()
}
