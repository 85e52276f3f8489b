/*
 * Draws two 3x3 grids of colored cells, one above the other, and a vertical time bar at the right
 * edge. SetBorders supplies the width and height, and SetInputDataAndDraw copies both grids, the
 * time and the match values, then asks for a redraw. Each onDraw recomputes cell size and
 * positions from CW and CH, so SetBorders must run first for a usable layout.
 */
package com.zentator.novem;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

public class DrawView extends View{

	int CLB,CRB,CTB,CBB,CW,CH;  // lijeva, desna, gornja, donja granica, sirina, visina
	int Glx,Gly;
	Paint paint = new Paint();
	public int novembroj = 0;
    String trStr = "";
    int [] Novem = new int [9];
    int [] MyNovem = new int [9];
    int [] MojNovem = new int [9];
    int [] CMainNovem = new int [9]; //main novem
    int [] CUserNovem= new int [9]; //user novem
    int CTime=0;
    int CHelp=0;
    int CHelpScore=0;
    
	int x1=0;
	int y1=0;
	int dx1=30;
	int dy1=30;
	int x2=0;
	int y2=0;
	int dx2=30;
	int dy2=30;
	
    int barwidth= 20;
    int barheight= 30;
    int pading= 5;
    
    /**
     * Field initializers run after super(context), so getResources() works here; these three
     * values are the logical cell colors that crtajKv compares against.
     */
    int boja1 = getResources().getColor(R.color.NColYellow);
    int boja2 = getResources().getColor(R.color.NColRed);
    int bojapoz = getResources().getColor(R.color.NColTrans);
	public DrawView(Context context) {
			super(context);
		}

		@Override
		public void onDraw(Canvas canvas) {
			int ColBela = getResources().getColor(R.color.ColBela2);
			paint.setColor(ColBela);
			paint.setStrokeWidth(3);
			canvas.drawRect(0,0,CW,CH,paint);
			
			RacunajPoziciju();
			
			CrtajNovem(canvas,x1,y1,CUserNovem);
			CrtajNovem(canvas,x2,y2,CMainNovem);
			
			
			//crtaj time bar
			CrtajTimeBar(canvas, CTime);
			
			//CHelp
			if(CHelp == 1){
				paint.setColor(Color.BLUE);
				canvas.drawText("Match: " + String.valueOf(CHelpScore), pading, CH-pading*2, paint);
				
			}
			
		}
		
		public void SetInputDataAndDraw(int [] User, int [] Main , int T, int CHelpp, int CHelpSco){
			int i;
			// Both arrays need at least nine entries; invalidate() only schedules onDraw, which
			// then reads these copies.
			for (i=0;i<9;i++){
				CMainNovem[i] =Main[i];
				CUserNovem[i] =User[i];
			}
			this.CTime=T;
			this.CHelp=CHelpp;
			this.CHelpScore=CHelpSco;
			invalidate();
		}
		public void SetAndDrawNovem(int nv)
		{
			novembroj =nv;
			invalidate();
		}
		
		public void CrtajNovem(final Canvas canvas,int Kx1,int Ky1,int [] Nov){
			int mx = 0;
			int my = 0;
		    int i;
		    int vertikalno = 3;
		    int horizontalno = 3;
			for(i=0;i<vertikalno*horizontalno;i++){
				// Cell i sits in column i%3 and row i/3, so i=5 is column 2, row 1. Values other
				// than 0, 1 or 2 leave the cell undrawn.
				mx= (int) Math.floor(i%vertikalno);
				my= (int) Math.floor(i/horizontalno);
				if(Nov[i] ==0){
					crtajKv(canvas, Kx1+mx*dx1,Ky1+my*dy1, bojapoz);
				}
				if(Nov[i] ==1){
					crtajKv(canvas, Kx1+mx*dx1,Ky1+my*dy1, boja1);
				}
				if(Nov[i] ==2){
					crtajKv(canvas,Kx1+mx*dx1,Ky1+my*dy1, boja2);
				}	
			}
		}
		public void crtajKv( Canvas canvas, int x,int y,int Boja){
			// Logical colors map to other drawn colors: the transparent one to blue, red to black
			// and yellow to red. Each side is inset 2 px, leaving 4 px gaps between neighbors.
			Paint paint = new Paint();
			if(Boja == bojapoz){
				int boja = getResources().getColor(R.color.NColBlue);
				paint.setColor(boja);
			}
			if(Boja == boja2){
				int boja = getResources().getColor(R.color.NColBlack);
				paint.setColor(boja);
			}
			if(Boja == boja1){
				int boja = getResources().getColor(R.color.NColRed);
				paint.setColor(boja);
			}
			paint.setStrokeWidth(3);
			canvas.drawRect(0+x+2,0+y+2,0+x+dx1-2,0+y+dy1-2, paint);
		}
		public void CrtajTimeBar(final Canvas canvas, int T)
		  {
			int MaxT =100;
			
			Paint paint = new Paint();
		
		    paint.setColor(Color.WHITE); //boja crtanja
		    // The white track reaches y=CH-2*pading and T counts hundredths of it: with CH=800,
		    // SizY is 7.9, so T=50 fills black from y=5 down to y=395.
		    float SizY =((float)CH-pading*2)/MaxT;
		    canvas.drawRect(CW-pading*2, pading, CW-pading,SizY*MaxT,paint);  // Crting
		    
		    paint.setColor(Color.BLACK); //boja crtanja
		    int TrY = (int) (SizY*T);
		    canvas.drawRect(CW-pading*2, pading, CW-pading, TrY,paint);  // Crting
		     	    
		  }
		public void SetBorders (int LB,int RB,int TB,int BB,int W,int H)
		{
			 this.CLB = LB;
			 this.CRB = RB;
			 this.CTB = TB;
			 this.CBB = BB;
			 this.CW = W;
			 this.CH = H;
			
			
		}
		void  RacunajPoziciju(){
			x1 = pading;
			x2 = pading;
			// The cell size fits six rows into the height and three columns into the width, less
			// bar and padding, and the smaller wins. With CW=480 and CH=800, rez=755/6=125 and
			// rez2=435/3=145, so cells are 125 px and the lower grid starts at y=10+375=385.
			int rez = (CH-barwidth-pading*5)/6;
			int rez2 = (CW-barwidth-pading*5)/3;
		    if (rez2<rez){rez=rez2;}
		    dy1 = rez;
		    dx1 = rez;
		    dy2 = rez;
		    dx2 = rez;
			y1 = pading;
			y2 = pading*2+dy1*3;
		}
	
}
