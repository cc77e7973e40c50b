/*
 * Holds the horror event's state in one entry of the overworld's data storage. The state covers
 * the phase, the book-read tick, the house position and built flag, the curse flag and player
 * name, the finale counter, the boss-hit count, the curse level and the join-message flag. get
 * fetches that entry, passing load for stored data and the no-arg constructor for a new entry.
 * m_7176_ writes every field back under the same keys load reads. Every setter and both reset
 * methods end with m_77762_, so any new mutator should follow that pattern.
 */
package com.belnoro.data;

import javax.annotation.Nonnull;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.storage.DimensionDataStorage;

/**
 * Persistent saved data for the horror event.
 * Stored in the overworld's data storage so progress survives server restarts.
 */
public class HorrorSavedData extends SavedData {

    /**
     * The single name passed to the storage lookup in get; load and the constructor are both tied
     * to this name.
     */
    private static final String DATA_NAME = "belnoro_horror";

    // Phase tracking: 0 = inactive
    private int currentPhase;

    // Tick stored when the book was read, -1 if unset
    private long bookReadTick;

    // Position of the generated house
    private BlockPos housePos;
    private boolean houseBuilt;

    // Curse state
    private boolean isCursed;
    private String cursedPlayerName;

    // Finale state
    private boolean finaleActive;
    private int finaleTickCounter;
    private int bossHits;
    private int curseLevel;
    private boolean hasJoinMessageShown;

    public HorrorSavedData() {
        super();
        this.currentPhase = 0;
        // -1 marks the tick as unset; both reset methods restore this same value.
        this.bookReadTick = -1;
        // Kept until setHousePos is called or load finds HouseX; neither reset method touches
        // housePos.
        this.housePos = BlockPos.f_121853_;
        this.houseBuilt = false;
        this.isCursed = false;
        this.cursedPlayerName = "";
        this.finaleActive = false;
        this.finaleTickCounter = 0;
        this.bossHits = 0;
        // The curse level starts at 1, not 0; load's fallback and resetAll use the same starting
        // value, and resetPhaseAndIncreaseCurse counts up from it.
        this.curseLevel = 1;
        this.hasJoinMessageShown = false;
    }

    /**
     * Starts from constructor defaults, then overwrites each field from its key. Keys without a
     * presence check take whatever the tag returns for a missing key, so only the house position
     * and the curse level keep their defaults when absent.
     */
    public static HorrorSavedData load(CompoundTag tag) {
        HorrorSavedData data = new HorrorSavedData();
        data.currentPhase = tag.m_128451_("CurrentPhase");
        data.bookReadTick = tag.m_128454_("BookReadTick");
        // Only HouseX is tested; Y and Z are read alongside it because m_7176_ writes all three
        // together.
        if (tag.m_128441_("HouseX")) {
            data.housePos = new BlockPos(
                    tag.m_128451_("HouseX"),
                    tag.m_128451_("HouseY"),
                    tag.m_128451_("HouseZ")
            );
        }
        data.houseBuilt = tag.m_128471_("HouseBuilt");
        data.isCursed = tag.m_128471_("IsCursed");
        data.cursedPlayerName = tag.m_128461_("CursedPlayerName");
        data.finaleActive = tag.m_128471_("FinaleActive");
        data.finaleTickCounter = tag.m_128451_("FinaleTickCounter");
        data.bossHits = tag.m_128451_("BossHits");
        // Checked so that a tag lacking this key keeps level 1 instead of the tag's missing-key
        // value.
        if (tag.m_128441_("CurseLevel")) {
            data.curseLevel = tag.m_128451_("CurseLevel");
        } else {
            data.curseLevel = 1;
        }
        data.hasJoinMessageShown = tag.m_128471_("HasJoinMessageShown");
        return data;
    }

    @Nonnull
    @Override
    public CompoundTag m_7176_(@Nonnull CompoundTag tag) {
        tag.m_128405_("CurrentPhase", currentPhase);
        tag.m_128356_("BookReadTick", bookReadTick);
        tag.m_128405_("HouseX", housePos.m_123341_());
        tag.m_128405_("HouseY", housePos.m_123342_());
        tag.m_128405_("HouseZ", housePos.m_123343_());
        tag.m_128379_("HouseBuilt", houseBuilt);
        tag.m_128379_("IsCursed", isCursed);
        tag.m_128359_("CursedPlayerName", cursedPlayerName);
        tag.m_128379_("FinaleActive", finaleActive);
        tag.m_128405_("FinaleTickCounter", finaleTickCounter);
        tag.m_128405_("BossHits", bossHits);
        tag.m_128405_("CurseLevel", curseLevel);
        tag.m_128379_("HasJoinMessageShown", hasJoinMessageShown);
        return tag;
    }

    /**
     * When the overworld is absent, the returned instance is not held by storage, so changes made
     * through it don't reach later calls, and each call yields a fresh default.
     */
    public static HorrorSavedData get(MinecraftServer server) {
        ServerLevel overworld = server.m_129880_(Level.f_46428_);
        if (overworld == null) {
            return new HorrorSavedData();
        }
        DimensionDataStorage storage = overworld.m_8895_();
        return storage.m_164861_(
                HorrorSavedData::load,
                HorrorSavedData::new,
                DATA_NAME
        );
    }

    // --- Phase ---
    public int getCurrentPhase() { return currentPhase; }
    public void setCurrentPhase(int phase) { this.currentPhase = phase; m_77762_(); }

    // --- Book read tick ---
    public long getBookReadTick() { return bookReadTick; }
    public void setBookReadTick(long tick) { this.bookReadTick = tick; m_77762_(); }

    // --- House ---
    public BlockPos getHousePos() { return housePos; }
    public void setHousePos(BlockPos pos) { this.housePos = pos; m_77762_(); }
    public boolean isHouseBuilt() { return houseBuilt; }
    public void setHouseBuilt(boolean built) { this.houseBuilt = built; m_77762_(); }

    // --- Curse ---
    public boolean isCursed() { return isCursed; }
    public void setCursed(boolean cursed) { this.isCursed = cursed; m_77762_(); }
    public String getCursedPlayerName() { return cursedPlayerName; }
    public void setCursedPlayerName(String name) { this.cursedPlayerName = name; m_77762_(); }

    // --- Finale ---
    public boolean isFinaleActive() { return finaleActive; }
    public void setFinaleActive(boolean finaleActive) {
        this.finaleActive = finaleActive;
        m_77762_();
    }

    public int getFinaleTickCounter() { return finaleTickCounter; }
    public void setFinaleTickCounter(int tick) {
        this.finaleTickCounter = tick;
        m_77762_();
    }

    /**
     * Adds one per call with no upper bound; setFinaleTickCounter or either reset method returns
     * it to 0.
     */
    public void incrementFinaleCounter() {
        this.finaleTickCounter++;
        m_77762_();
    }

    // --- Boss Entity Hits ---
    public int getBossHits() { return bossHits; }
    public void setBossHits(int bossHits) {
        this.bossHits = bossHits;
        m_77762_();
    }

    // --- Curse Level ---
    public int getCurseLevel() { return curseLevel; }
    public void setCurseLevel(int curseLevel) {
        this.curseLevel = curseLevel;
        m_77762_();
    }

    // --- Join Message ---
    public boolean hasJoinMessageShown() { return hasJoinMessageShown; }
    public void setJoinMessageShown(boolean hasJoinMessageShown) {
        this.hasJoinMessageShown = hasJoinMessageShown;
        m_77762_();
    }

    // --- Full reset ---
    public void resetAll() {
        // Returns every field except housePos and hasJoinMessageShown to its constructor default,
        // including curseLevel back to 1.
        this.currentPhase = 0;
        this.bookReadTick = -1;
        this.houseBuilt = false;
        this.isCursed = false;
        this.cursedPlayerName = "";
        this.finaleActive = false;
        this.finaleTickCounter = 0;
        this.bossHits = 0;
        this.curseLevel = 1;
        m_77762_();
    }

    /**
     * Clears the phase, book tick, finale state and hit count as resetAll does, but keeps the
     * house, the curse flag, the cursed player name and the join flag, and raises curseLevel by
     * one, e.g. 1 becomes 2.
     */
    public void resetPhaseAndIncreaseCurse() {
        this.currentPhase = 0;
        this.bookReadTick = -1;
        this.finaleActive = false;
        this.finaleTickCounter = 0;
        this.bossHits = 0;
        this.curseLevel++;
        m_77762_();
    }
}
