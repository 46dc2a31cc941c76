package com.elrodor.bolero.data.model.local.permission

/**
 * The rights of a user on an account, from none to full; a profile allows what every lower one
 * allows (PermissionProvider compares ordinals).
 */
enum class PermissionProfile {
    INVALID,
    READ,
    TRADE,
    FULL,
}
