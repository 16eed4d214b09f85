/*
 * Turns one ticket's data into a BoletoDataLogic for printing and hands it out through getDatos.
 * The conversion runs once, in the constructor. Header fields get "-" where the source value is
 * null. The CampoDataLogic entries are laid out by divisionRenglones into a 12-row grid: its value
 * column fills Etiqueta1 to Etiqueta12, its label column fills Campo1 to Campo12, and empty cells
 * become "". The first four entries also fill the four auxiliary labels. The corrida id and
 * indSeguroOpcionalW2Digital are separate and are set only through their setters.
 */
package com.lanbemex.ventaboletos.utilerias.impresion.tiempoaire;

import com.lanbemex.utileriascomunes.Constantes;
import com.lanbemex.ventaboletos.utilerias.impresion.boleto.Boleto;

import java.util.List;

public class TicketTiempoAireDataLogic implements Boleto {

	/**
	 * Filled once by the constructor, so getDatos shows the source data as it was at construction.
	 */
	private Object datosBoletosDL;
	private Integer empresaCorridaId;
	private Boolean indSeguroOpcionalW2Digital;
	
	public TicketTiempoAireDataLogic(DatosTicketDataLogic datosBoletos){
		this.datosBoletosDL = this.generarDatosBoletoDatalogic(datosBoletos);
	}
	
	@Override
	public Object getDatos() {
		return this.datosBoletosDL;
	}
	
	private BoletoDataLogic generarDatosBoletoDatalogic(DatosTicketDataLogic datosBoletos){
		BoletoDataLogic boleto = new BoletoDataLogic();
		
		boleto.setEmpresa(datosBoletos.getEmpresa() == null ? "-" : datosBoletos.getEmpresa());
		boleto.setFechaTransaccion(datosBoletos.getFechaTransaccion()==null?"-":datosBoletos.getFechaTransaccion());
		boleto.setFolioBoleto(datosBoletos.getFolioBoleto()==null?"-":datosBoletos.getFolioBoleto());
		boleto.setFolioBoletoInterno(datosBoletos.getFolioBoletoInterno()==null?"-":datosBoletos.getFolioBoletoInterno());
		boleto.setPuntoVentaId(datosBoletos.getPuntoVentaId()==null?"-":datosBoletos.getPuntoVentaId().toString());
		boleto.setRfc(datosBoletos.getRfc()==null?"-":datosBoletos.getRfc());
		boleto.setSerieBoleto(datosBoletos.getSerieBoleto()==null?"-":datosBoletos.getSerieBoleto());
		boleto.setSerieBoletoInterno(datosBoletos.getSerieBoletoInterno()==null?"-":datosBoletos.getSerieBoletoInterno());
		boleto.setTipoPago(datosBoletos.getTipoPago() == null ? "-" : datosBoletos.getTipoPago());
		boleto.setCajero(datosBoletos.getCajero()==null?"-":datosBoletos.getCajero());
		// Must not be null, because divisionRenglones iterates it with a for-each loop.
		List<CampoDataLogic> campos = datosBoletos.getCamposDataLogic();
		
		// Each row holds the value text in column 1 and a label, if any, in column 0; cells left
		// unused stay null and become "" below.
		String[][] renglones=this.divisionRenglones(campos);
		if(renglones[0][1]!=null)
			boleto.setEtiqueta1(renglones[0][1]);
		else
			boleto.setEtiqueta1("");
		if(renglones[1][1]!=null)
			boleto.setEtiqueta2(renglones[1][1]);
		else
			boleto.setEtiqueta2("");
		if(renglones[2][1]!=null)
			boleto.setEtiqueta3(renglones[2][1]);
		else
			boleto.setEtiqueta3("");
		if(renglones[3][1]!=null)
			boleto.setEtiqueta4(renglones[3][1]);
		else
			boleto.setEtiqueta4("");
		if(renglones[4][1]!=null)
			boleto.setEtiqueta5(renglones[4][1]);
		else
			boleto.setEtiqueta5("");
		if(renglones[5][1]!=null)
			boleto.setEtiqueta6(renglones[5][1]);
		else
			boleto.setEtiqueta6("");
		if(renglones[6][1]!=null)
			boleto.setEtiqueta7(renglones[6][1]);
		else
			boleto.setEtiqueta7("");
		if(renglones[7][1]!=null)
			boleto.setEtiqueta8(renglones[7][1]);
		else
			boleto.setEtiqueta8("");
		if(renglones[8][1]!=null)
			boleto.setEtiqueta9(renglones[8][1]);
		else
			boleto.setEtiqueta9("");
		if(renglones[9][1]!=null)
			boleto.setEtiqueta10(renglones[9][1]);
		else
			boleto.setEtiqueta10("");
		if(renglones[10][1]!=null)
			boleto.setEtiqueta11(renglones[10][1]);
		else
			boleto.setEtiqueta11("");
		if(renglones[11][1]!=null)
			boleto.setEtiqueta12(renglones[11][1]);
		else
			boleto.setEtiqueta12("");
		// Column 0 is filled only on the row where a class 6 entry begins, so every other Campo
		// field gets "".
		if(renglones[0][0]!=null)
			boleto.setCampo1(renglones[0][0]);
		else
			boleto.setCampo1("");
		if(renglones[1][0]!=null)
			boleto.setCampo2(renglones[1][0]);
		else
			boleto.setCampo2("");
		if(renglones[2][0]!=null)
			boleto.setCampo3(renglones[2][0]);
		else
			boleto.setCampo3("");
		if(renglones[3][0]!=null)
			boleto.setCampo4(renglones[3][0]);
		else
			boleto.setCampo4("");
		if(renglones[4][0]!=null)
			boleto.setCampo5(renglones[4][0]);
		else
			boleto.setCampo5("");
		if(renglones[5][0]!=null)
			boleto.setCampo6(renglones[5][0]);
		else
			boleto.setCampo6("");
		if(renglones[6][0]!=null)
			boleto.setCampo7(renglones[6][0]);
		else
			boleto.setCampo7("");
		if(renglones[7][0]!=null)
			boleto.setCampo8(renglones[7][0]);
		else
			boleto.setCampo8("");
		if(renglones[8][0]!=null)
			boleto.setCampo9(renglones[8][0]);
		else
			boleto.setCampo9("");
		if(renglones[9][0]!=null)
			boleto.setCampo10(renglones[9][0]);
		else
			boleto.setCampo10("");
		if(renglones[10][0]!=null)
			boleto.setCampo11(renglones[10][0]);
		else
			boleto.setCampo11("");
		if(renglones[11][0]!=null)
			boleto.setCampo12(renglones[11][0]);
		else
			boleto.setCampo12("");
		
		// Any exception here ends this block quietly, such as IndexOutOfBoundsException when the
		// list has fewer than four entries. Aux labels already set are kept and the rest are left
		// unset.
		try{
		// A class 6 entry gives "label value" and any other entry gives only its value; appending
		// "" turns a null value into the text null.
		boleto.setEtiquetaAux1(campos.get(0).getiClase()==6?campos.get(0).getsCampo()+" "+campos.get(0).getsValor():campos.get(0).getsValor()+"");
		boleto.setEtiquetaAux2(campos.get(1).getiClase()==6?campos.get(1).getsCampo()+" "+campos.get(1).getsValor():campos.get(1).getsValor()+"");
		boleto.setEtiquetaAux3(campos.get(2).getiClase()==6?campos.get(2).getsCampo()+" "+campos.get(2).getsValor():campos.get(2).getsValor()+"");
		boleto.setEtiquetaAux4(campos.get(3).getiClase()==6?campos.get(3).getsCampo()+" "+campos.get(3).getsValor():campos.get(3).getsValor()+"");
		
		// Texts over 50 characters are blanked rather than cut.
		if(boleto.getEtiquetaAux1().length()>50)
			boleto.setEtiquetaAux1("");
		if(boleto.getEtiquetaAux2().length()>50)
			boleto.setEtiquetaAux2("");
		if(boleto.getEtiquetaAux3().length()>50)
			boleto.setEtiquetaAux3("");
		if(boleto.getEtiquetaAux4().length()>50)
			boleto.setEtiquetaAux4("");			
		}catch (Exception e) {
			
		}
		
		return boleto;
	}

	/**
	 * Lays the entries out on at most 12 rows and wraps a value longer than
	 * Constantes.TA_longitud_renglon over several rows. It stops taking entries once the twelfth
	 * row is used, so later entries are dropped.
	 */
	private String[][] divisionRenglones(List<CampoDataLogic> campos) {
		String[][] renglones=new String[12][2];
		String renglon;
		String campo;
		String parteRenglon;
		int resto;
		// Twenty spaces are put in front of a class 6 value; the contains check below then keeps
		// such rows from being wrapped.
		String espacioAjuste="                    ";
		int numRenglon=0;
		
		for(CampoDataLogic cmp:campos){
			renglon="";
			campo="";
			// los campos de clase 6 llevan su etiqueta en la columna de campo
			if(cmp.getiClase() == 6) {
				campo=""+cmp.getsCampo()+":";
				renglon=espacioAjuste+cmp.getsValor();
				// The label goes on the row where its value starts.
				renglones[numRenglon][0]=campo;
			}else{
				renglon=cmp.getsValor();
			}
			
			// This check also skips wrapping for any other value that itself contains twenty
			// spaces in a row.
			if(renglon.length()>Constantes.TA_longitud_renglon && !renglon.contains(espacioAjuste) ){
				parteRenglon=renglon;
				// Example with a limit of 10: a 25-character value gives resto 15. Two rows of 10
				// characters follow (resto becomes 5, then -5), which leaves 5 characters for the
				// next row.
				resto=parteRenglon.length()-Constantes.TA_longitud_renglon;
				
				do{
					// Takes the first TA_longitud_renglon characters, since length minus resto
					// equals that limit.
					renglones[numRenglon++][1] = parteRenglon.substring(0, parteRenglon.length()-resto);		
					parteRenglon = parteRenglon.substring(parteRenglon.length()-resto);
					resto=parteRenglon.length()-Constantes.TA_longitud_renglon;
				}while(resto>0 && numRenglon<12);
					
				// Adds the last piece unless all 12 rows are already used, in which case the piece
				// is lost.
				if(parteRenglon.length()>0 && numRenglon<12)
					renglones[numRenglon++][1] = parteRenglon;
			}
			else
				renglones[numRenglon++][1] = renglon;
			
			if(numRenglon>=12) //solo se imprimen 12 renglones (renglones del valor y del campo combinados)
				break;
		}
		
		return renglones;
	}
	
	@Override
	public Integer getEmpresaCorridaId() {
		return empresaCorridaId;
	}

	@Override
	public void setEmpresaCorrida(Integer empresaCorridaId) {
		this.empresaCorridaId = empresaCorridaId;				
	}

	@Override
	public Boolean getIndSeguroOpcionalW2Digital() {
		// Null reads as false, so callers always get a non-null Boolean.
		return indSeguroOpcionalW2Digital==null?false:indSeguroOpcionalW2Digital;
	}

	@Override
	public void setIndSeguroOpcionalW2Digital(Boolean indSeguroOpcionalW2Digital) {
		this.indSeguroOpcionalW2Digital = indSeguroOpcionalW2Digital;
	}
}
