// Stand-ins: the standard library's PlatformImplementations (the API-level hooks ApiLevelSelector picks: below 34,
// AppearanceSettings; else platform.LegacyPlatform), reached by no job.
package app.threadlocal

interface PlatformHook

class AppearanceSettings : PlatformHook
