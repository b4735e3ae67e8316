package com.calvalio.crossguns.zorythutils;

/**
 * Cell class will hold references and information on:
 * The position on the grid of the cell
 * The boolean information about the borders of the maze
 * The booleans information about the walls of the cell
 * The visited boolean
 */
public class MazeCellLestat {

    /**Top border of the cell **/
    boolean hasbordernorth = false;
    /**Left border of the cell **/
    boolean hasborderwest = false;
    /**Right border of the cell **/
    boolean hasbordereast = false;
    /**Bottom border of the cell **/
    boolean hasbordersouth = false;

    /**North wall of the cell **/
    boolean haswallnorth = true;
    /**West wall of the cell **/
    boolean haswallwest = true;
    /**East wall of the cell **/
    boolean haswalleast = true;
    /**South wall of the cell **/
    boolean haswallsouth = true;

    /**Current position on grid **/
    int gridpositionx;
    int gridpositiony;

    /**Visited flag **/
    boolean visited = false;

    /**
     * Coordinates are indices into the generator's cell array: x is the first dimension, y the
     * second. Border flags mark grid edges, and the generator removes walls in matching pairs.
     */
    public MazeCellLestat(int gridx, int gridy) {
        this.gridpositionx = gridx;
        this.gridpositiony = gridy;
    }


}
