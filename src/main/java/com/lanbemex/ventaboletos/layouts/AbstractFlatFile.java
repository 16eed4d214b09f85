package com.lanbemex.ventaboletos.layouts;

import com.lanbemex.ventaboletos.ArquivoRemessa;
import com.lanbemex.ventaboletos.ArquivoRemessaItemInteface;
import com.lanbemex.ventaboletos.ArquivoRetorno;
import com.lanbemex.ventaboletos.ArquivoRetornoItem;
import com.lanbemex.ventaboletos.blocos.CabecalhoRemessa;
import com.lanbemex.ventaboletos.blocos.CabecalhoRetorno;
import com.lanbemex.ventaboletos.blocos.DadosBoleto;
import com.lanbemex.ventaboletos.blocos.DetalheObrigatorio;
import com.lanbemex.ventaboletos.blocos.DetalheRetorno;
import com.lanbemex.ventaboletos.blocos.RateioDeCredito;
import com.lanbemex.ventaboletos.blocos.RodapeRemessa;
import com.lanbemex.ventaboletos.blocos.RodapeRetorno;
import com.lanbemex.ventaboletos.enuns.BancoLayout;

import java.io.File;
import java.io.IOException;
import java.util.Collection;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.jrimum.texgit.FlatFile;
import org.jrimum.texgit.Record;
import org.jrimum.texgit.Texgit;

/**
 * Base dos arquivos CNAB via biblioteca TexGit. O layout do banco (o arquivo .txg.xml de
 * {@link BancoLayout#getPath()}) diz os registros e as posições dos campos; as subclasses montam
 * cada registro (remessa) ou leem cada registro (retorno).
 */
public abstract class AbstractFlatFile {

	/**
	 * Os bancos recebem e enviam os arquivos CNAB em ISO-8859-1, com linhas terminadas em CR LF.
	 */
	private static final String ENCODING = "ISO-8859-1";
	private static final String FIM_DE_LINHA = "\r\n";

	private BancoLayout bancoLayout;

	/**
	 * Each gerarRemessa or processaRetorno call replaces this file. One instance must not run two
	 * of them at once, or they overwrite each other's records.
	 */
	private FlatFile<Record> flatFile;

	public AbstractFlatFile(BancoLayout bancoLayout) {
		this.bancoLayout = bancoLayout;
	}

	/**
	 * @return arquivo do layout em montagem ou lido
	 */
	protected FlatFile<Record> getFlatFile() {
		return flatFile;
	}

	/**
	 * Grava o header, os títulos e o trailler de cada item, na ordem dos itens.
	 * 
	 * @see RemessaInterface#gerarRemessa(File, ArquivoRemessa)
	 */
	public void gerarRemessa(File arquivo, ArquivoRemessa arquivoRemessa) throws IOException {

		// The layout is loaded fresh from the classpath on each call, so records from an earlier
		// call are not carried over.
		flatFile = Texgit.createFlatFile(AbstractFlatFile.class.getResource(bancoLayout.getPath()));

		// Each item adds its own header and trailler. A file with two items therefore holds two
		// header and trailler pairs.
		for (ArquivoRemessaItemInteface item : arquivoRemessa.getItens()) {
			createHeader(item.getCabecalhoRemessa());
			for (DetalheObrigatorio titulo : item.getTitulos()) {
				createTransacaoTitulos(titulo);
			}
			createTrailler(item.getRodapeRemessa());
		}

		// Overwrites the file. FileUtils puts CR LF after every line, including the last one.
		FileUtils.writeLines(arquivo, ENCODING, flatFile.write(), FIM_DE_LINHA);
	}

	/**
	 * Lê o arquivo de retorno num único item: header, títulos e trailler.
	 * 
	 * @see RetornoInteface#processaRetorno(File)
	 */
	public ArquivoRetorno processaRetorno(File arquivo) throws IOException {

		flatFile = Texgit.createFlatFile(AbstractFlatFile.class.getResource(bancoLayout.getPath()));
		// readLines splits on LF, CR or CR LF, so return files with any of these line endings are
		// read.
		flatFile.read(FileUtils.readLines(arquivo, ENCODING));

		// A return file always yields exactly one item.
		ArquivoRetornoItem item = new ArquivoRetornoItem();
		// The names "Header", "TransacaoTitulo" and "Trailler" must match the record names in the
		// bank's .txg.xml layout.
		item.setCabecalhoRetorno(readHeader(flatFile.getRecord("Header")));
		for (DetalheRetorno titulo : readTransacaoTitulos(flatFile.getRecords("TransacaoTitulo"))) {
			item.addTitulo(titulo);
		}
		item.setRodapeRetorno(readTrailler(flatFile.getRecord("Trailler")));

		ArquivoRetorno arquivoRetorno = new ArquivoRetorno();
		arquivoRetorno.addItem(item);
		return arquivoRetorno;
	}

	/*   -------------------------------------------------
	 *                  R E M E S S A
	 *   ------------------------------------------------- */

	protected abstract void createHeader(CabecalhoRemessa cabecalhoRemessa);

	protected abstract void createTransacaoTitulos(DetalheObrigatorio titulo);

	/**
	 * Returns the record instead of adding it to the file.
	 */
	protected abstract Record createDadosBoletos(DadosBoleto boleto);

	/**
	 * Returns the record instead of adding it to the file.
	 */
	protected abstract Record createRateioDeCredito(RateioDeCredito rateioDeCredito);

	protected abstract void createTrailler(RodapeRemessa trailler);

	/*   -------------------------------------------------
	 *                  R E T O R N O
	 *   ------------------------------------------------- */

	protected abstract CabecalhoRetorno readHeader(Record header);

	protected abstract List<DetalheRetorno> readTransacaoTitulos(Collection<Record> registrosDeTransacoes);

	protected abstract RodapeRetorno readTrailler(Record trailler);

}
