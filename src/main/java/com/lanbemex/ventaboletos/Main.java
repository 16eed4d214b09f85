/*
 * Builds a sample remittance for the Mercantil layout and writes it out. It fills one header and
 * seven copies of one title, wraps the block into a remittance file as two shallow clones with
 * separate headers, and passes the result to the flat-file writer.
 */
package com.lanbemex.ventaboletos;

import com.lanbemex.ventaboletos.blocos.RodapeRemessaPadrao;
import com.lanbemex.ventaboletos.blocos.mercantil.ArquivoRemessaMercantil;
import com.lanbemex.ventaboletos.blocos.mercantil.CabecalhoRemessaMercantil;
import com.lanbemex.ventaboletos.blocos.mercantil.DetalheObrigatorioMercantil;
import com.lanbemex.ventaboletos.enuns.BancoLayout;
import com.lanbemex.ventaboletos.layouts.MercantilFlatFile;
import com.lanbemex.ventaboletos.layouts.RemessaInterface;

import java.io.File;
import java.math.BigDecimal;
import java.util.Date;

public class Main {

	public static void main(String[] args) {

		ArquivoRemessaItem arquivoRemessaItem = new ArquivoRemessaMercantil();
		
		CabecalhoRemessaMercantil cabecalhoRemessa = new CabecalhoRemessaMercantil();
		
		cabecalhoRemessa.setCodigoEmpresa("123456");
		cabecalhoRemessa.setAgenciaOrigem("0555");
		cabecalhoRemessa.setDataGravacao(new Date());
		cabecalhoRemessa.setCnpj(new Long("1452265658222"));
		cabecalhoRemessa.setNumeroSequencialRemessa(1);
		// This value does not survive: addItem later overwrites it with the item's position, 1.
		cabecalhoRemessa.setNumeroSequencialRegistro(9);
		cabecalhoRemessa.setNomeEmpresa("Empresa Exemplo");
		
		arquivoRemessaItem.setCabecalhoRemessa(cabecalhoRemessa);
		
		DetalheObrigatorioMercantil titulo = new DetalheObrigatorioMercantil();
		
		titulo.setValorTitulo(new BigDecimal("4567.88"));
		titulo.setVencimento(new Date());
		titulo.setCnpj(new Long("1452265658222"));
		titulo.setCepPrefixo("32015");
		titulo.setCepSufixo("490");
		titulo.setNumeroDoDocumento("555666777");
		titulo.setAgenciaOrigem("0555");
		titulo.setEmissao(new Date());
		
		try {
			
			// Each call receives a fresh copy, so the seven titles are distinct objects with
			// identical field values.
			arquivoRemessaItem.addTitulo(titulo.clone());
			arquivoRemessaItem.addTitulo(titulo.clone());
			arquivoRemessaItem.addTitulo(titulo.clone());
			arquivoRemessaItem.addTitulo(titulo.clone());
			arquivoRemessaItem.addTitulo(titulo.clone());
			arquivoRemessaItem.addTitulo(titulo.clone());
			arquivoRemessaItem.addTitulo(titulo.clone());
			
		} catch (CloneNotSupportedException e1) {
			
			// If a clone fails, the remaining addTitulo calls in the block are skipped and the
			// item keeps fewer titles.
			e1.printStackTrace();
		}
	
		RemessaInterface remessaInterface = new MercantilFlatFile();
		
		RodapeRemessaPadrao rodapeRemessa = new RodapeRemessaPadrao();
		
		// This value is replaced when getRodapeRemessa is read: seven titles give 8.
		rodapeRemessa.setNumeroSequencialRegistro(9999);
		
		arquivoRemessaItem.setRodapeRemessa(rodapeRemessa);
		
		// O arquivo gerado é o primeiro argumento, se houver.
		File arquivoRemessaFisico = new File(args.length > 0 ? args[0] : "C:\\Usuario\\remessa.txt");
		
		//seta o codigo do banco para saber que layout vai usar para gerar a remessa.
		ArquivoRemessa arquivoRemessa = new ArquivoRemessa(BancoLayout.MERCANTIL_400_Envio);
		
		try {
			
			// The clones are shallow, so the second item gets its own header before it is cloned.
			arquivoRemessa.addItem(arquivoRemessaItem.clone());
			CabecalhoRemessaMercantil segundoCabecalho = new CabecalhoRemessaMercantil();
			segundoCabecalho.setCodigoEmpresa("123456");
			segundoCabecalho.setAgenciaOrigem("0555");
			// The date object is shared with the first header rather than copied.
			segundoCabecalho.setDataGravacao(cabecalhoRemessa.getDataGravacao());
			segundoCabecalho.setCnpj(new Long("1452265658222"));
			segundoCabecalho.setNumeroSequencialRemessa(1);
			segundoCabecalho.setNomeEmpresa("Empresa Exemplo");
			arquivoRemessaItem.setCabecalhoRemessa(segundoCabecalho);
			// The second clone receives 2 in segundoCabecalho. It still shares the titles list and
			// footer object with the first clone.
			arquivoRemessa.addItem(arquivoRemessaItem.clone());
			
		} catch (CloneNotSupportedException e1) {
			e1.printStackTrace();
		}
		
		//Passar os parametros para gerar o arquivo
		try {
			// Any failure while writing the file is only printed, so main still ends normally.
			remessaInterface.gerarRemessa(arquivoRemessaFisico, arquivoRemessa);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
	}

}
