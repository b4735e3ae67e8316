package com.calvalio.crossguns.zorythutils;

import com.badlogic.gdx.math.Vector2;
import com.calvalio.crossguns.CrossGuns3D;

import java.util.LinkedList;
import java.util.Random;

/**
 * Maze generating class
 * With this algorithm this maze generator will generate always solvable mazes.
 */
public class MazeGenLestat {

    /**Maze width**/
    static int mazewidth;
    /**Maze height**/
    static int mazeheight;

    /**Random object**/
    static Random rand = new Random();

    /**
     * Main driver function that will be constantly called to generate a different instance of maze everytime.
     * This function also finds the exit and spawns the Hero and monster in way that is always solvable (no redundant points)
     * @param mazewidth of of the desired maze
     * @param mazeheight height of the desired maze
     * @return A string (1-dimension string) representing the maze generated.
     */
    public static String generateMaze(int mazewidth, int mazeheight) {
        //Set the maze width and height
        MazeGenLestat.mazewidth = mazewidth;
        // The converters and hasFourWalls read these statics instead of taking sizes, so they only
        // fit the grid of the latest generateMaze call, and overlapping calls would share them.
        MazeGenLestat.mazeheight = mazeheight;

        //Declare 2 dimensioned cell array that with the dimensions of the maze
        MazeCellLestat[][] cell = new MazeCellLestat[mazewidth][mazeheight];

        //Scroll for the whole maze and initialize the cell and the borders
        for (int i = 0; i < mazewidth ; i++) {
            // The cell array is indexed [x][y]: x runs across the width, y down the height, and y
            // - 1 is north.
            for (int j = 0; j < mazeheight; j++) {
                cell[i][j] = new MazeCellLestat(i, j);
                // Border flags mark the grid edge so the neighbour checks below never index
                // outside the array; every wall starts closed.
                if (i == 0) {
                    //This is the west border
                    cell[i][j].hasborderwest = true;
                }
                else if (i == mazewidth - 1) {
                    //This is the east border
                    cell[i][j].hasbordereast = true;
                }
                if (j == 0) {
                    //This is the top border
                    cell[i][j].hasbordernorth = true;
                }
                else if (j == mazeheight - 1) {
                    //This is the bottom border
                    cell[i][j].hasbordersouth = true;
                }

            }
        }



        //Create a list of points to store the path information (for backtracking)
        LinkedList<Vector2> cellpositions = new LinkedList<Vector2>();


        //Store the total amount of cells of the maze
        int totalcells = mazewidth * mazeheight;
        //Store the number of cells visited at the moment
        int visitedcells = 1;


        //Select a random cell to start from just to begin
        MazeCellLestat currentcell = cell[rand.nextInt(mazewidth)][rand.nextInt(mazeheight)];
        //Set it visited
        currentcell.visited = true;

        // This is depth-first carving with backtracking. visitedcells starts at 1 for the start
        // cell and each carve step marks exactly one new cell, so the loop ends once every cell is
        // reached. The carved passages form a tree: every cell is reachable and there is one route
        // between any two. Positions are pushed before each move and popped when stuck, so the
        // list never empties while cells remain unvisited. A 1 by 1 maze skips the loop.
        while (visitedcells < totalcells) {

            //Will hold a boolean if it has unvisited neighbour cells
            boolean hasunvisitedneighbors = false;

            //Check if the one cell at North has been visited and if it is inside the maze
            if (!currentcell.hasbordernorth && !cell[currentcell.gridpositionx][currentcell.gridpositiony - 1].visited)
                hasunvisitedneighbors = true;
            //Check if the one cell at South has been visited and if it is inside the maze
            if (!currentcell.hasbordersouth && !cell[currentcell.gridpositionx][currentcell.gridpositiony + 1].visited)
                hasunvisitedneighbors = true;
            //Check if the one cell at West has been visited and if it is inside the maze
            if (!currentcell.hasborderwest && !cell[currentcell.gridpositionx - 1][currentcell.gridpositiony].visited)
                hasunvisitedneighbors = true;
            //Check if the one cell at East has been visited and if it is inside the maze
            if (!currentcell.hasbordereast && !cell[currentcell.gridpositionx + 1][currentcell.gridpositiony].visited)
                hasunvisitedneighbors = true;

            //If the cell as at least one unvisited neighbour
            if (hasunvisitedneighbors) {


                // Directions are drawn at random until a valid one comes up; the check above
                // guarantees at least one exists, so this loop ends.
                boolean selectedcorrect = false;
                //Will hold the value of where to go in the loop to break the wall
                int towhere = 0;

                //Loop to randomly select an unvisited neighbour
                while (!selectedcorrect) {

                    //Generate a number

                    int selection = rand.nextInt(4);

                    //Based on the number
                    switch (selection) {
                        // The direction codes are 0 north (y - 1), 1 south (y + 1), 2 west (x - 1)
                        // and 3 east (x + 1).
                        case 0:
                            //This is north


                            //Check if it is inside the maze and it has been unvisited
                            if (!currentcell.hasbordernorth && !cell[currentcell.gridpositionx][currentcell.gridpositiony - 1].visited) {
                                //It has been selected
                                selectedcorrect = true;
                                towhere = 0;
                            }
                            break;
                        case 1:
                            //This is south


                            //Check if it is inside the maze and it has been unvisited
                            if (!currentcell.hasbordersouth && !cell[currentcell.gridpositionx][currentcell.gridpositiony + 1].visited) {
                                //It has been selected
                                selectedcorrect = true;
                                towhere = 1;
                            }
                            break;
                        case 2:
                            //This is west


                            //Check if it is inside the maze and it has been unvisited
                            if (!currentcell.hasborderwest && !cell[currentcell.gridpositionx - 1][currentcell.gridpositiony].visited) {
                                //It has been selected
                                selectedcorrect = true;
                                towhere = 2;
                            }
                            break;
                        case 3:
                            //This is east


                            //Check if it is inside the maze and it has been unvisited
                            if (!currentcell.hasbordereast && !cell[currentcell.gridpositionx + 1][currentcell.gridpositiony].visited) {
                                //It has been selected
                                selectedcorrect = true;
                                towhere = 3;
                            }
                            break;
                    }
                }


                //Add this to the list of traversed positions
                cellpositions.addLast(new Vector2(currentcell.gridpositionx, currentcell.gridpositiony));
                //Based on what wall selected, delete it
                switch (towhere) {
                    // Both sides of a wall are cleared so the pair stays consistent;
                    // converToCharsFormat reads only east and south walls, so a one-sided removal
                    // could be lost.
                    case 0:
                        //Remove the north wall of the current cell
                        currentcell.haswallnorth = false;
                        //Remove the south wall of the cell above
                        cell[currentcell.gridpositionx][currentcell.gridpositiony - 1].haswallsouth = false;
                        //Set the current cell to that one and set it visited
                        currentcell = cell[currentcell.gridpositionx][currentcell.gridpositiony - 1];
                        currentcell.visited = true;
                        break;
                    case 1:
                        //Remove the south wall of the current cell
                        currentcell.haswallsouth = false;
                        //Remove the north wall of the cell below
                        cell[currentcell.gridpositionx][currentcell.gridpositiony + 1].haswallnorth = false;
                        //Set the current cell to that one and set it visited
                        currentcell = cell[currentcell.gridpositionx][currentcell.gridpositiony + 1];
                        currentcell.visited = true;
                        break;
                    case 2:
                        //Remove the west wall of the current cell
                        currentcell.haswallwest = false;
                        //Remove the east wall of the cell to the left
                        cell[currentcell.gridpositionx - 1][currentcell.gridpositiony].haswalleast = false;
                        //Set the current cell to that one and set it visited
                        currentcell = cell[currentcell.gridpositionx - 1][currentcell.gridpositiony];
                        currentcell.visited = true;
                        break;
                    case 3:
                        //Remove the east wall of the current cell
                        currentcell.haswalleast = false;
                        //Remove the west wall of the cell to the right
                        cell[currentcell.gridpositionx + 1][currentcell.gridpositiony].haswallwest = false;
                        //Set the current cell to that one and set it visited
                        currentcell = cell[currentcell.gridpositionx + 1][currentcell.gridpositiony];
                        currentcell.visited = true;
                        break;
                }


                //Increase the visited counter
                visitedcells++;

            } else {
                // No unvisited neighbours

                //Get the coordinates of the position we stored
                Vector2 cpl = cellpositions.removeLast();
                //Jump the cell in the stored position from the stored list
                currentcell = cell[(int) cpl.x][(int) cpl.y];
                //Set its state to visited
                currentcell.visited = true;
            }




        }


        //Create conversion to String in the format used in this application
        String[][] maze = converToCharsFormat(cell);
        // The returned string has (2 * mazewidth + 1) * (2 * mazeheight + 1) characters, e.g. 7 *
        // 5 = 35 for a 3 by 2 maze.
        return converToString(maze);
    }


    /**
     * This function will convert the cell maze to a String[][] format
     * @return The maze in a String[][] format
     */
    public static String[][] converToCharsFormat(MazeCellLestat[][] cell) {

        //Set the size of the array
        String[][] maze = new String[mazewidth * 2 - 1 + 2][mazeheight * 2 - 1 + 2];
        // Each side is 2n - 1 + 2 = 2n + 1: cells sit on odd indices, wall slots on even indices
        // between them, plus a solid outer ring. For width 3 that gives 7 columns, with cells at
        // 1, 3 and 5.
        for (int h = 0; h < mazewidth * 2 - 1 + 2; h++) {
            for (int k = 0; k < mazeheight * 2 - 1 + 2; k++) {
                maze[h][k] = "#";
            }
        }

        // counteri always equals i and counterj equals j, so i + counteri + 1 is 2i + 1, the
        // cell's odd index.
        int counteri = 0;
        //Convert the maze cells to char system that the application uses
        for (int i = 0; i < mazewidth; i++) {
            int counterj = 0;
            for (int j = 0; j < mazeheight; j++) {

                maze[i + counteri + 1][j + counterj + 1] = ".";

                // Only east and south walls are written; the west and north slots are the
                // neighbours' east and south. The last column and row are skipped so the outer
                // ring stays "#", and slots where both indices are even are never written here.
                if (i + 1 < mazewidth) {
                    if (cell[i][j].haswalleast) {
                        maze[(i + counteri + 1) + 1][j + counterj + 1] = "#";
                    }
                    else {
                        maze[(i + counteri + 1) + 1][j + counterj + 1] = ".";
                    }
                }
                if (j + 1 < mazeheight) {
                    if (cell[i][j].haswallsouth) {
                        maze[i + counteri + 1][(j + counterj + 1) + 1] = "#";
                    }
                    else {
                        maze[i + counteri + 1][(j + counterj + 1) + 1] = ".";
                    }
                }

                counterj++;
            }
            counteri++;
        }

        //Try to open some random walls (width * height attempts)
        int wallstoopen = mazeheight  * mazewidth;
        // Extra openings add loops, so after this step routes are no longer unique. A slot opens
        // only if it has floor on both sides along one axis and walls on both sides along the
        // other, and never on the outer ring.
        for (int u = 0; u < wallstoopen; u++) {
            int h = rand.nextInt(mazewidth * 2 - 1 + 2);
            int k = rand.nextInt(mazeheight * 2 - 1 + 2);
            // Squares are compared with ==, so every value stored in the grid must be one of these
            // string literals, which Java interns.
            if (maze[h][k] == "#") {

                //Only draw paths in a criss cross method in order to not have different passages
                if (h - 1 >= 0 && maze[h - 1][k] == "#" && h + 1 < mazewidth * 2 - 1 + 2 && maze[h + 1][k] == "#" &&
                        k - 1 >= 0 && maze[h][k - 1] == "." && k + 1 < mazeheight * 2 - 1 + 2 && maze[h][k + 1] == "." ||
                        h - 1 >= 0 && maze[h - 1][k] == "." && h + 1 < mazewidth * 2 - 1 + 2 && maze[h + 1][k] == "." &&
                        k - 1 >= 0 && maze[h][k - 1] == "#" && k + 1 < mazeheight * 2 - 1 + 2 && maze[h][k + 1] == "#")
                    maze[h][k] = ".";
            }
        }


        // Spawning runs after the openings, so hasFourWalls sees the final layout.
        return spawnCharAndMonsterandExit(maze);
    }

    /**
     * This function will spawn the character and the monster and the exit within the maze in a solvable way
     * @param maze
     * @return
     */
    public static String[][] spawnCharAndMonsterandExit(String[][] maze) {

        //SPAWN CHARACTER
        //Will place the character at a random position
        int charposx;
        int charposy;

        // Positions are drawn from 1 to 2n - 1, inside the outer ring, and redrawn while all four
        // neighbours are walls.
        do {
            //Get a randome position on the grid
            charposx = rand.nextInt(mazewidth * 2 - 1) + 1 ;
            charposy = rand.nextInt(mazeheight * 2 - 1) + 1 ;
        } while(hasFourWalls(charposx, charposy, maze));
        //Spawn it
        maze[charposx][charposy] = "@";


        //SPAWN MONSTER
        int mobposx;
        int mobposy;
        // The grid's middle column is mazewidth. A character right of it puts the monster at x 1
        // to mazewidth, otherwise at mazewidth + 1 to 2 * mazewidth - 1. For width 5, a character
        // at x 7 gives a monster x of 1 to 5.
        do {
            //Get a random position on the grid
            mobposy = rand.nextInt(mazeheight * 2 - 1) + 1;
            //Make sure to spawn at the opposite side of the character
            if (charposx > mazewidth)
                mobposx = rand.nextInt(mazewidth - 1 + 1) + 1;
            else
                mobposx = rand.nextInt(mazewidth - 1) + mazewidth + 1;

        } while (hasFourWalls(mobposx, mobposy, maze));
        //Spawn it
        maze[mobposx][mobposy] = "M";






        //SET UP EXIT
        int exiposx = 0;
        int exiposy = 0;
        String c = ".";
        // The inner loop picks a wall slot and the outer one needs a non-wall neighbour, so the
        // exit replaces a wall that borders an open square.
        do {
            do {
                exiposx = rand.nextInt(mazewidth * 2 - 1) + 1;
                exiposy = rand.nextInt(mazeheight * 2 - 1) + 1;
                c = maze[exiposx][exiposy];

            } while (c != "#");
        } while (hasFourWalls(exiposx, exiposy, maze));

        //Set the exit to that position
        maze[exiposx][exiposy] = ">";



        //SPAWN THE KEY
        //Will place the key at a random position
        int keyposx = 0;
        int keyposy = 0;
        // This follows the same rule as the exit; hasFourWalls counts ">" as a wall, so the exit
        // alone cannot satisfy the key's open-neighbour test.
        do {
            do {
                //Get a randome position on the grid
                keyposx = rand.nextInt(mazewidth * 2 - 1) + 1 ;
                keyposy = rand.nextInt(mazeheight * 2 - 1) + 1 ;
                c = maze[keyposx][keyposy];
            } while(c != "#");
        } while(hasFourWalls(keyposx, keyposy, maze));
        //Spawn it
        maze[keyposx][keyposy] = "k";


        return maze;



    }

    /**
     * Function that check if a position has got 4 walls in its surroundings. The function is called everytime that the spawning of some important game element (exit, monster, character) occurs.
     * * @Return True if the position has got 4 walls in its surroundings
     */
    private static boolean hasFourWalls(int posx, int posy, String[][] maze) {

        // Returns true when no orthogonal neighbour is open, with ">" counted as closed. The
        // bounds checks use the full side 2n + 1; callers only pass interior positions, so they
        // always hold.
        boolean hasfourwalls = true;
        //Check surroundings
        if ((posx - 1 >= 0 && maze[posx - 1][posy] != "#") && (maze[posx - 1][posy] != ">"))
            hasfourwalls = false;
        if (posx + 1 < mazewidth*2 + 1 && maze[posx + 1][posy] != "#" && (maze[posx + 1][posy] != ">"))
            hasfourwalls = false;
        if (posy - 1 >= 0 && maze[posx][posy - 1] != "#" && (maze[posx][posy - 1] != ">"))
            hasfourwalls = false;
        if (posy + 1 < mazeheight * 2 + 1 && maze[posx][posy + 1] != "#" && (maze[posx][posy + 1] != ">"))
            hasfourwalls = false;
        return hasfourwalls;

    }


    /**
     * This function will convert the 2d-matrix array of chars int a 1-dimension String to be used as arg Strng in the engine
     * @return The maze converted in a 1-dimension String
     */
    public static String converToString(String[][] maze) {
        String res = "";
        // Rows are emitted top to bottom (k, the y index, is outer), each left to right, so a
        // square lands at index k * (2 * mazewidth + 1) + h. Each row is also logged.
        for (int k = 0; k < mazeheight * 2 - 1 + 2; k++) {
            String row = "";
            for (int h = 0; h < mazewidth * 2 - 1 + 2; h++) {
                res += maze[h][k];
                row += maze[h][k];
            }
            //Debug console
            CrossGuns3D.log(row);
        }
        return res;
    }


}
