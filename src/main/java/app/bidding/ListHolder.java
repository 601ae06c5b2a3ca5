package app.bidding;

import java.util.List;

import sqlite.Statement;

public final class ListHolder implements Statement {
    /**
     * Public and unset by default, so it is null until assigned.
     */
    public List<Object> items;
}
