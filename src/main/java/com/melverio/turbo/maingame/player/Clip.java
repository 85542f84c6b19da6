/*
 * Fixed-length queue of shell types: setSize must run first and fills all slots with 1, addShell
 * pushes at the front dropping the last, getShell pops the front leaving 0 at the end.
 */
package com.melverio.turbo.maingame.player;

public class Clip {
	private int[] _list;
	private int _size;
	
	public void setSize(int size){
		_size=size;
		_list=new int[size];
		for(int i=0;i<size;i++){
			_list[i]=1;
		}
	}
	
	public void addShell(int type){
		for(int i=_list.length-1;i>0;i--){
			_list[i]=_list[i-1];
		}
		_list[0]=type;
	}
	
	public int getShell(){
		int shellType=_list[0];
		for(int i=0;i<_list.length-1;i++){
			_list[i]=_list[i+1];
		}
		_list[_list.length-1]=0;
		return shellType;
	}
	
	public int[] getList(){
		return _list;
	}
}
