/*
 * Writes a QDMP DER export for a period, a company and a list of routes into a new UTF-8 temporary
 * text file and returns that file. For each route, in list order, three DAO queries supply a
 * header string, a list of detail records and a footer string. These are printed in that order,
 * each followed by CRLF. An IOException is logged and yields null instead of a file.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.IntegracaoDerPrDAO;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.service.IntegracaoService;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.vo.exportacao.QdmpDerLinhaVo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("integracaoService")
public class IntegracaoServiceImpl implements IntegracaoService {
	
private static final Logger log = Logger.getLogger(IntegracaoServiceImpl.class);
	
	public static final String DATE_FORMAT_FISCAL = "yyyyMMdd";
	/**
	 * Every header, detail and footer record is terminated with this CRLF pair.
	 */
	public static final String QUEBRA_LINHA = "\r\n";

	@Autowired
	private IntegracaoDerPrDAO integracaoDerPrDAO;

	@Override
	public File importacaoQdmpDer(Date inicio, Date fim, Empresa empresa, List<Ruta> lslinhas) {
		try {
			// The name prefix carries the current timestamp; createTempFile then adds a unique
			// suffix after "-" and the ".txt" extension in the system temp directory.
			String nomeArquivo = "QDMP_DER" + DateUtil.getStringDate(Calendar.getInstance().getTime(), "yyyyMMddhhmmss");
			File arquivoQdmp = File.createTempFile(nomeArquivo + "-", ".txt");
			PrintWriter writer = new PrintWriter(new OutputStreamWriter(new FileOutputStream(arquivoQdmp), "UTF-8"));
			// An empty route list still produces a file, but with no content. Each route adds one
			// header line, one line per detail record and one footer line.
			for(Ruta ruta : lslinhas){
				String cabeca = integracaoDerPrDAO.buscarDadosImportacaoCabeca(inicio, fim, empresa, ruta.getRutaId());
				List<QdmpDerLinhaVo> listaQdmpLinha = integracaoDerPrDAO.buscarDadosImportacaoLinha(inicio, fim, empresa, ruta.getRutaId());
				String rodape = integracaoDerPrDAO.buscarDadosImportacaoRodape(inicio, fim, empresa, ruta.getRutaId());
				writer.print(cabeca);
				writer.print(QUEBRA_LINHA);
				for (QdmpDerLinhaVo qdmpDerLinhaVo : listaQdmpLinha) {
					// The text of each detail line is whatever QdmpDerLinhaVo.toString produces.
					writer.print(qdmpDerLinhaVo.toString());
					writer.print(QUEBRA_LINHA);
				}
				writer.print(rodape);
				writer.print(QUEBRA_LINHA);
			}
			// Closing flushes the buffered writer; without it the file could be incomplete when
			// returned.
			writer.close();
			return arquivoQdmp;
		} catch (IOException e) {
			log.error(e.getMessage(), e);
			return null;
		}
	}

}
