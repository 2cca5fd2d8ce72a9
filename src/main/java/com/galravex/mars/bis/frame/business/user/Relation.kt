package com.galravex.mars.bis.frame.business.user

/**
 * The relation to a remote user; the same values as RelationEnum.
 */
typealias Relation = RelationEnum
