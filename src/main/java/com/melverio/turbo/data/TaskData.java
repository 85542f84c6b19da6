/*
 * Holds fixed tables of int pairs and hands them out. init fills taskList and, through raceInit,
 * raceList, and it must run before getTask or getRaceTask, which read them. getTask returns the
 * same three pairs for any stage. getRaceTask picks a table by a 1-based mode and clamps the index
 * to that table's last pair.
 */
package com.melverio.turbo.data;

public class TaskData {
    
    private static int[][][] taskList;
    
    private static int[][][] raceList;
    
    public static void init(){
        raceInit();
        
        // Sixty slots are allocated, but only slot 0 gets an array and the rest stay null.
        taskList = new int[60][][];
        
        taskList[0] = new int[][]{{0, 5}, {0, 3}, {0, 1}};
    }
    
    private static void raceInit(){
        raceList = new int[5][][];
        
        
        // Each race table is a list of two-int pairs read by index. Table 0 starts with six pairs
        // led by 0, then has pairs led by 1 whose second value falls from 500 to 10.
        raceList[0] = new int[][]{{0,6}, {0,5}, {0,4}, {0,3},{0,2},{0,1},
                {1,500}, {1,480}, {1,460}, {1,440}, {1,420},
                {1,400}, {1,380}, {1,360}, {1,340}, {1,320},
                {1,300}, {1,280}, {1,260}, {1,240}, {1,220},
                {1,200}, {1,180}, {1,160}, {1,140}, {1,120},
                {1,100}, {1,80}, {1,60}, {1,40}, {1,20}, {1,10}};
        
        // Tables 1, 2 and 4 keep a fixed first value and raise the second value step by step,
        // while table 3 lowers it from 1200 to 10.
        raceList[1] = new int[][]{ {24,4}, {24,5}, {24,6}, {24,7},
                {24,8}, {24,9}, {24,10}, {24,11},
                {24,12}, {24,13}, {24,14}, {24,15},
                {24,16}, {24,17}, {24,18}, {24,19},
                {24,20}, {24,21}, {24,22}, {24,23},
                {24,24}, {24,25}, {24,26}, {24,27},
                {24,28}, {24,29}, {24,30}, {24,35},
                {24,40}, {24,100}};
        
        raceList[2] = new int[][]{ {25,1400}, {25,1500}, {25,1550}, {25,1600},
                {25,1650}, {25,1700}, {25,1750}, {25,1800},
                {25,1850}, {25,1900}, {25,2000}, {25,2100},
                {25,2200}, {25,2300}, {25,2400}, {25,2500},
                {25,2600}, {25,2700}, {25,2800}, {25,2900},
                {25,3000}, {25,3500}, {25,4000},{25,4500}, {25,10000}
        };
        
        raceList[3] = new int[][]{{1, 1200}, 
                {1, 1160}, {1, 1120}, {1, 1080}, {1, 1040}, {1, 1000},
                {1, 960}, {1, 920}, {1, 880}, {1, 850}, {1, 820},
                {1, 790}, {1, 760}, {1, 730}, {1, 700}, {1, 670},
                {1, 640}, {1, 610}, {1, 580}, {1, 550}, {1, 520},
                {1, 500}, {1, 480}, {1, 460}, {1, 440}, {1, 420},
                {1, 400}, {1, 380}, {1, 360}, {1, 340}, {1, 320},
                {1, 300}, {1, 280}, {1, 260}, {1, 240}, {1, 220},
                {1, 200}, {1, 180}, {1, 160}, {1, 140}, {1, 120},
                {1, 100}, {1, 90}, {1, 80}, {1, 70}, {1, 60}, {1, 50}, {1, 10}};
        
        raceList[4] = new int[][]{{25, 1200}, {25, 1400}, {25, 1600}, {25, 1800}, {25, 2000}, {25, 2200}, {25, 2400},
                {25, 2600}, {25, 2800}, {25, 3000}, {25, 3200}, {25, 3400}, {25, 3600}, {25, 3800}, {25, 4000},
                {25, 4200}, {25, 4400}, {25, 4600}, {25, 4800}, {25, 5000}, {25, 5500}, {25, 6000}, {25, 6500},
                {25, 7000}, {25, 7500}, {25, 10000}, {25, 15000}, {25, 20000}, {25, 30000}, {25, 50000}, {25, 100000},};
    }
    
    public static int[][] getTask(int stage){
        
        return taskList[0];
        
    }
    
    public static int[] getRaceTask(int mode, int index){
        // mode 1 reads raceList[0], so mode must be 1 to 5. An index at or past the end returns
        // the last pair, so mode 1 with index 40 gets {1, 10}.
        if(raceList[mode - 1].length > index){
            return raceList[mode - 1][index];
        }
        return raceList[mode - 1][raceList[mode - 1].length - 1];//範囲外の時、最後のタスクを使う
        
    }

}
