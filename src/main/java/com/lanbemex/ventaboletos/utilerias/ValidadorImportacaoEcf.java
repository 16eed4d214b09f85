package com.lanbemex.ventaboletos.utilerias;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.math.BigDecimal;

public class ValidadorImportacaoEcf {

	public static void main(String[] args) {
		
		FileReader fileReader;
		BigDecimal soma = BigDecimal.ZERO;
		int linha = 1;
			
		try {
			
			fileReader = new FileReader(args[0]);
			
			BufferedReader bufferedReader = new BufferedReader(fileReader);
			
			try {
				
				String linhaString = bufferedReader.readLine();;
				Integer valor1 = null;
				Integer valor2 = null;   		
				
				try {
					while(linhaString != null){
						
						if(linhaString.startsWith("1")){
							// Reads the 14 characters in columns 51 to 64.
							valor1 = Integer.valueOf(linhaString.substring(51, 65).trim());
							System.out.println("Linha: "+linha+"   --   Valor: "+valor1);
							// The field holds cents, so 12345 adds 123.45 to the total.
							soma = soma.add(new BigDecimal(valor1).divide(new BigDecimal(100)));
							// Starts a new sum of "2" values for this group.
							valor2 = 0;
						}
						
						if(linhaString.startsWith("2")){
							// Reads the 15 characters in columns 47 to 61.
							valor2 = valor2 + Integer.valueOf(linhaString.substring(47,62).trim());
						}
							
						linhaString = bufferedReader.readLine();
						
						// Compares each "1" line's value with the sum of its "2" lines when the
						// next "1" line starts or the file ends. On a mismatch it prints the number
						// of the group's last line.
						if(linhaString == null || linhaString.startsWith("1")){
							if(valor1 != null && valor2 != null){
								if(valor1.compareTo(valor2) != 0){
									System.out.println("Linha: "+linha);
								}
							}
						}
						
						linha++;
					}
				} catch (NullPointerException e) {
					// a "2" line before any "1" line ends the loop here
				} 
				
				
				System.out.println("Soma: "+soma);
				
				
			} catch (IOException e) {
				e.printStackTrace();
			} catch (Exception e) {
				System.out.println("Linha: "+linha);
				e.printStackTrace();
			} finally{
				
				try {
					bufferedReader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				
			}
			
		} catch (FileNotFoundException e) {
			
		}
		
		
	}

}
