package selviBex.app;

import engine.app.POINT;

class ObjPT
{
	int[] nCnt 			= new int [1];// 스택에서 써먹을 이미지 갯수				
	int[] nFrame		= new int [15];//스택에서 써먹을 프레임 갯수
	POINT[] tPostion	= new POINT [15];
	public  ObjPT()//생성자
	{
		for(int i=0;i<15;i++)
			tPostion[i] = new POINT();
	}
	
}
