/*
 * These four subclasses add no fields; only their runtime class records which section a user came
 * from.
 */
package com.selvevan.grizzly.entity.encounter

// The users of the one-page global grid, told apart by the section (grid type) they belong to.

class GlobalEncounterUserEntity : EncounterUserEntity()

class NewEncounterUserEntity : EncounterUserEntity()

class HuntedEncounterUserEntity : EncounterUserEntity()

class FeaturedEncounterUserEntity : EncounterUserEntity()
