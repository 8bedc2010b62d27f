package com.bs.doostino.app.event

/**
 * The user's coin credit changed; MainActivity shows the stored profile's credit again.
 */
class UserCreditEvent
