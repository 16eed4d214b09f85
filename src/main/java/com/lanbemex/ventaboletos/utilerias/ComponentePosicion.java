package com.lanbemex.ventaboletos.utilerias;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Toolkit;

public class ComponentePosicion {

	/****************************************************************** 
	 * Método para centrar el componente en la pantalla según su tamaño
	 * 
	 *
	 * @param componente el componente a centrar
	 */
	public void centralizar(Component componente){
		Dimension miScreen = Toolkit.getDefaultToolkit().getScreenSize();
		Rectangle miRectangle = componente.getBounds();
	     
		int widthSplash = miRectangle.width;
		int heightSplash = miRectangle.height;
	   
		// Integer division, so odd sizes round down by up to a pixel.
		int posX = miScreen.width/2 - (widthSplash / 2);
		int posY = miScreen.height/2 - (heightSplash / 2);
	     
      componente.setBounds(posX, posY,widthSplash, heightSplash);
   }
}
