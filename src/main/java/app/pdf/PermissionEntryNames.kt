package app.pdf

import app.permission.PermissionEntry

/** The permission name of a manifest uses-permission entry (ExportFileJob's strict checks). */
val PermissionEntry.name: String?
    get() = permissionName
