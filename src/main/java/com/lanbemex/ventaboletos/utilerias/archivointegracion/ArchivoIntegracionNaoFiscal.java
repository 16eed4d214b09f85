/*
 * Builds a fixed-width text file of non-fiscal sales in a temporary file. It writes one opening
 * record of type 0 with the current date and the branch CNPJ digits, one type 1 record per sale,
 * and one closing record of type 3 with document counts. gerarArquivo stores the branch CNPJ and
 * the sale list in fields, then calls the three private builders in file order. Each builder reads
 * those fields and pre-increments the shared sequencial counter, so records are numbered in write
 * order. Any exception is logged and rethrown as BusinessException.
 */
package com.lanbemex.ventaboletos.utilerias.archivointegracion;

import com.lanbemex.ventaboletos.exception.BusinessException;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.utilerias.StringHelper;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.utilerias.UtiliteriasFiscal;
import com.lanbemex.ventaboletos.vo.impressaofiscal.ImportacionNaoFiscalVO;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.Calendar;
import java.util.List;

import org.apache.log4j.Logger;

public class ArchivoIntegracionNaoFiscal {

	private static final Logger log = Logger.getLogger(ArchivoIntegracionNaoFiscal.class);

	/**
	 * Line counter shared by all three builders, each pre-incrementing it; on a new instance the
	 * opening record gets 1, two sales get 2 and 3, and the closing record gets 4.
	 */
	private Integer sequencial = 0;
	private List<ImportacionNaoFiscalVO> importacionNaoFiscalVOs;
	private String cnpjFilial;
	
	private StringBuilder getAberturaArquivo() {
		//0 - Abertura do arquivo
		StringBuilder aberturaArquivo = new StringBuilder();
		aberturaArquivo.append("0")
			.append(DateUtil.getStringCurrentDate("yyyyMMdd")) //Data Vigente
			.append(StringHelper.preencherStringEspacoEsquerda(cnpjFilial.replaceAll("[^0-9]",""),14)) //Filial CNPJ
			.append(StringHelper.preencherStringEspacoEsquerda(null, 371))  //Brancos
			.append(StringHelper.preencherZeroEsquerda((++sequencial).toString(),6)) //Sequencial
			.append("\r\n");
		return aberturaArquivo;
	}

	private StringBuilder getHeaderArquivo() {
		//1 - Detalhe Filial
		StringBuilder headerArquivo = new StringBuilder();
		// One detail record per sale in list order; an empty list writes no detail lines, and the
		// closing record then reports zero documents.
		for(ImportacionNaoFiscalVO importacionNaoFiscalVO : importacionNaoFiscalVOs) {
		headerArquivo.append("1")
			.append(DateUtil.getStringDate( importacionNaoFiscalVO.getFechorvta(), "yyyyMMdd")) //Data da Venda
			.append(StringHelper.preencherStringEspacoEsquerda(cnpjFilial.replaceAll("[^0-9]",""),14)) //Filial CNPJ
			.append(StringHelper.preencherStringEspacoEsquerda(importacionNaoFiscalVO.getNumeroDocumento(),9)) //Numero do Documento
			.append(StringHelper.preencherStringEspacoEsquerda(null, 3)) //Numerp do Pdv - Não usado para Non Fiscal
			.append(StringHelper.preencherStringEspacoEsquerda("SVP", 5)) //Codigo do produto - vendabus-servicio viaje passageiro
			.append(StringHelper.preencherStringEsquerda(null, 6,"9")) //Tarifa - Nao usado
			.append(StringHelper.preencherStringEsquerda(null, 2,"9")) //Origem - Nao usado
			.append(StringHelper.preencherStringEsquerda(null, 3,"9")) //Destino - Nao usado
			.append(UtiliteriasFiscal.formataZeroDecimal(importacionNaoFiscalVO.getTotal(),2,14)) //Valor da Venda
			.append(StringHelper.preencherStringEspacoEsquerda("REC", 3))//Código do centro de receita
			.append(StringHelper.preencherStringEspacoEsquerda(importacionNaoFiscalVO.getTipoeventoextraId()+"", 10))//Código do Tipo Evento 
			.append(StringHelper.preencherStringEspacoEsquerda(null, 316)) //Brancos
			.append(StringHelper.preencherZeroEsquerda((++sequencial).toString(),6)) //Sequencial
			.append("\r\n");
		}
		return headerArquivo;
	}

	private StringBuilder getFechamentoArquivo() {
		//3 - Fechamento do arquivo
		StringBuilder fechamentoArquivo = new StringBuilder();
		fechamentoArquivo.append("3") 
			.append(StringHelper.preencherZeroEsquerda(importacionNaoFiscalVOs.size()+"", 6)) //Qtd Docs
			.append(StringHelper.preencherZeroEsquerda(importacionNaoFiscalVOs.size()+"", 6)) //Qtd Docs Totais Gerados
			.append(StringHelper.preencherStringEspacoEsquerda(null, 381)) //Brancos
			.append(StringHelper.preencherZeroEsquerda((++sequencial).toString(),6)); //Sequencial
		return fechamentoArquivo;
	}
	
	public File gerarArquivo(String cnpjFilial, List<ImportacionNaoFiscalVO> importacionNaoFiscalVOs) throws BusinessException {
		try {
		// The temp file prefix joins the logged user's name with the current epoch milliseconds;
		// createTempFile appends its own generated part and the .tmp suffix.
		String nomeArquivo = UsuarioLogado.getUsuarioLogado().getNombusuario() + "_" + Calendar.getInstance().getTime().getTime() + "_naofiscal";
		File arquivo = File.createTempFile(nomeArquivo,".tmp");
		PrintWriter gravarArq = new PrintWriter(new OutputStreamWriter(new FileOutputStream(arquivo), "UTF-8"));
		// The fields must be set before any builder runs, because all three read them; a null CNPJ
		// fails at replaceAll and reaches the caller as BusinessException.
		this.cnpjFilial = cnpjFilial;
		this.importacionNaoFiscalVOs = importacionNaoFiscalVOs;
		// The builders must run in this order, because each takes the next sequence number when
		// called and the numbers must match the order of the written lines.
		gravarArq.print(getAberturaArquivo()); //Abertura Arquivo
		gravarArq.print(getHeaderArquivo()); //Header
		gravarArq.print(getFechamentoArquivo()); //Fechamento
		gravarArq.close();
		return arquivo;
		} catch (Exception e) {
			log.error(e.getMessage(),e);
			throw new BusinessException(e.getMessage(),e);
		}
	}
}
