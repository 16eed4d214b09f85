/*
 * Reads a bank return file uploaded for a company and settles the matching boleto records.
 * `lerArquivo` resolves the company's bank layout, picks the Itaú or Safra parser and checks that
 * the file's header bank code matches the company's bank. It then sends each detail record with a
 * settlement occurrence to `salvarRetornoBancario`, which finds the boleto through
 * `remessaCNABBancosDAO` and settles it. For Itaú, when the current nosso numero finds nothing,
 * `validaDacItau` retries with the old-style check digit. The method always returns a plain text
 * report rather than throwing.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.ArquivoRetornoItem;
import com.lanbemex.ventaboletos.blocos.CabecalhoRetorno;
import com.lanbemex.ventaboletos.blocos.DetalheRetorno;
import com.lanbemex.ventaboletos.blocos.itau.DetalheRetornoItau;
import com.lanbemex.ventaboletos.blocos.safra.DetalheRetornoSafra;
import com.lanbemex.ventaboletos.dao.RemessaCNABBancosDAO;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.FechamentoBoleto;
import com.lanbemex.ventaboletos.entidad.FechamentoParamgeral;
import com.lanbemex.ventaboletos.enuns.BancoLayout;
import com.lanbemex.ventaboletos.service.FechamentoParamgeralService;
import com.lanbemex.ventaboletos.service.ImportacaoRetornoBancarioService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.SQLException;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * ImportacaoRetornoBancarioService
 *
 * @see ImportacaoRetornoBancarioService
 */
@Service("importacaoRetornoBancarioService")
public class ImportacaoRetornoBancarioServiceImpl implements ImportacaoRetornoBancarioService {

	
	/**
	 * Compared with the two-character occurrence code that both parsers cut from positions 109-110
	 * of each detail line.
	 */
	private static final String LIQUIDACAO_NORMAL = "06";
	private static final String LIQUIDACAO_EM_CARTORIO = "08";	
	
	@Autowired
	private RemessaCNABBancosDAO remessaCNABBancosDAO;
	
	@Autowired
	private FechamentoParamgeralService fechamentoParamgeralService;
	
	private static final Logger log = Logger.getLogger(ImportacaoRetornoBancarioServiceImpl.class);
	
	@Override
	public String lerArquivo(ByteArrayInputStream bais, Empresa empresa) {
		
		StringBuilder resultado = new StringBuilder();
		StringBuilder detalhado = new StringBuilder();		
		Integer atualizados = 0;
		Integer erros = 0;

		try {
			
			// The layout comes from the bank registered for the company, not from the file, so it
			// decides which parser reads the file.
			BancoLayout banco = BancoLayout.getInstanceByCodBanco(remessaCNABBancosDAO.findBanco(empresa));
			
			// A null result means the layout is neither the Itaú nor the Safra one.
			ArquivoRetornoItem retornoBancario = processaRetornoBancario(bais, banco);

			if (retornoBancario == null) {
				resultado.append("O banco cadastrado para a empresa não tem Implementação de retorno bancário");
				return resultado.toString();
			}

			// The header code comes from positions 77-79 of the line starting with "0". The file
			// is rejected as a whole before any boleto is touched.
			if (!banco.getCodBanco().equals(retornoBancario.getCabecalhoRetorno().getCodigoBanco())) {
				resultado.append("O banco cadastrado para a empresa não é o mesmo do arquivo selecionado");
				return resultado.toString();
			}			

			for (DetalheRetorno detalhe : retornoBancario.getTitulos()) {

				// The logged-in user is read again for each record and recorded as the one who
				// settled the boleto.
				Integer usuarioId = UsuarioLogado.getUsuarioLogado().getUsuarioId();

				// Each record has its own try, so a database or lookup failure on one record is
				// counted and reported while the loop carries on.
				try {
					// O codigo de ocorrencia 06 corresponde a liquidação normal e
					// 08 liquidação através de cartório.
					if (detalhe.getCodigoOcorrencia().equals(LIQUIDACAO_NORMAL)
							|| detalhe.getCodigoOcorrencia().equals(LIQUIDACAO_EM_CARTORIO)) {

						// A false result from the DAO counts as "Nao Quitado". For Itaú, the nosso
						// numero printed here may already carry the recomputed check digit set by
						// `validaDacItau`.
						if (salvarRetornoBancario(detalhe, empresa.getEmpresaId(), usuarioId)) {
							
							detalhado.append("Quitado:").append(detalhe.getNossoNumero()).append(".\n");
							atualizados++;
							
						} else {

							erros++;
							detalhado.append("Nao Quitado: ").append(detalhe.getNossoNumero()).append(".\n");
						}
						
					} else {
						
						// Records with any other occurrence code also count in the "Nao Quitados"
						// total.
						erros++;
						detalhado.append("Registro sem ocorrencia de quitação: ").append(detalhe.getNossoNumero()).append(".\n");
					}
						
				} catch (SQLException se) {								
					detalhado.append("Ocorreu um erro no banco de dados: ").append(detalhe.getNossoNumero()).append(".\n");
					log.error(se);
					erros++;
				} catch (RuntimeException re) {
					// Not-found, already-settled and inconsistent-number cases reach here as
					// RuntimeExceptions, and their message becomes the report line.
					detalhado.append(re.getMessage()).append(".\n");
					log.error(re);
					erros++;
				}
			}
			
			// Example: three records, two settled and one with occurrence "02", give "com
			// ressalvas", "Quitados 2.", "Nao Quitados 1." and then the three detail lines.
			resultado.append("Arquivo Processado ");
			if(erros > 0)
				resultado.append("com ressalvas.\n");
			else
				resultado.append("com sucesso. \n");
				
			resultado.append("Quitados ").append(atualizados).append(".\n");
			resultado.append("Nao Quitados ").append(erros).append(".\n");
			resultado.append(detalhado);

			return resultado.toString();
			
		} catch (IOException ioe) {		
			resultado.append("Ocorreu um erro ao processar o arquivo enviado");
			log.error(ioe);
			return resultado.toString();
		}	catch (RuntimeException re) {		
			resultado.append(re.getMessage());
			log.error(re);
			return resultado.toString();
		}	catch (Exception e) {		
			resultado.append("Ocorreu um erro ao processar o arquivo enviado");
			log.error(e);
			return resultado.toString();
		}	
	}	
	
	/**
	 * Dispatches on the layout. Any other layout returns null, which `lerArquivo` reports as
	 * having no return implementation.
	 */
	private ArquivoRetornoItem processaRetornoBancario(ByteArrayInputStream bais, BancoLayout banco) throws IOException {

		if (BancoLayout.ITAU_400_Envio.equals(banco)) {

			return geraRetornoBancarioItau(bais, banco);
			
		} else if (BancoLayout.SAFRA_400_Envio.equals(banco)) {
			
			return geraRetornoBancarioSafra(bais);
			
		} else {

			return null;
		}
	}
	
	/**
	 * Substring indices are zero-based and end-exclusive. So `substring(108, 110)` is positions
	 * 109-110, and the nosso numero is positions 86-93 plus the check digit at 94, for example
	 * "12345678-9".
	 */
	private ArquivoRetornoItem geraRetornoBancarioItau(ByteArrayInputStream bais, BancoLayout banco)
			throws IOException {

		String linha = null;

		ArquivoRetornoItem arquivo = new ArquivoRetornoItem();

		CabecalhoRetorno cabecalho = new CabecalhoRetorno();

		BufferedReader leitor = new BufferedReader(new InputStreamReader(bais));

		while ((linha = leitor.readLine()) != null) {

			// The first character selects the record type: "0" header, "1" detail, "9" trailer
			// (ignored). Any other line is skipped.
			if (linha.startsWith("0")) { // CABECALHO

				cabecalho.setCodigoBanco(linha.substring(76, 79));

			} else if (linha.startsWith("1")) { // DETALHE

				DetalheRetornoItau detalhe = new DetalheRetornoItau();
				// 109 a 110
				detalhe.setCodigoOcorrencia(linha.substring(108, 110));

				// Thirteen digits in cents: "0000000001234" becomes 12.34.
				detalhe.setValorJuros(new BigDecimal(linha.substring(266, 279)).divide(new BigDecimal(100)));

				detalhe.setNossoNumero(linha.substring(85, 93) + "-" + linha.substring(93, 94));

				detalhe.setDataBaixa(linha.substring(110, 116));

				arquivo.addTitulo(detalhe);

			} else if (linha.startsWith("9")) {

				// rodape
			}
		}
		// Closing the reader also closes the underlying byte stream.
		leitor.close();
		arquivo.setCabecalhoRetorno(cabecalho);
		return arquivo;
	}
	
	/**
	 * Same record structure as Itaú, but the Safra detail also carries the boleto's own id.
	 * Interest, nosso numero and settlement date come from different positions.
	 */
	private ArquivoRetornoItem geraRetornoBancarioSafra(ByteArrayInputStream bais) throws IOException {

		String linha = null;

		ArquivoRetornoItem arquivo = new ArquivoRetornoItem();

		CabecalhoRetorno cabecalho = new CabecalhoRetorno();

		BufferedReader leitor = new BufferedReader(new InputStreamReader(bais));

		while ((linha = leitor.readLine()) != null) {

			if (linha.startsWith("0")) { // CABECALHO

				cabecalho.setCodigoBanco(linha.substring(76, 79));

			} else if (linha.startsWith("1")) { // DETALHE

				DetalheRetornoSafra detalhe = new DetalheRetornoSafra();

				// Positions 117-126 parsed as an Integer. Blanks or non-digits throw
				// NumberFormatException, which aborts the whole file.
				detalhe.setIdBoletoFechamento(Integer.valueOf(linha.substring(116, 126)));
				
				// 109 a 110
				detalhe.setCodigoOcorrencia(linha.substring(108, 110));

				// Twelve digits in cents, divided by 100 as for Itaú.
				detalhe.setValorJuros(new BigDecimal(linha.substring(267, 279)).divide(new BigDecimal(100)));

				// Positions 62-70 plus the check digit at 71, joined with "-".
				detalhe.setNossoNumero(linha.substring(61, 70) + "-" + linha.substring(70, 71));

				detalhe.setDataBaixa(linha.substring(295, 301));

				arquivo.addTitulo(detalhe);

			} else if (linha.startsWith("9")) {

				// rodape
			}
		}
		leitor.close();
		arquivo.setCabecalhoRetorno(cabecalho);
		return arquivo;
	}	
	
	/**
	 * Safra records are matched by boleto id. All others are matched by nosso numero within the
	 * company, and an Itaú miss falls back to the old check digit.
	 */
	@Override
	public boolean salvarRetornoBancario(DetalheRetorno detalhe, Integer empresaId, Integer usuarioId)
			throws SQLException {
		
		if (detalhe instanceof DetalheRetornoSafra) {
			return salvarRetornoBancario(detalhe, usuarioId);
		}

		FechamentoBoleto boleto = remessaCNABBancosDAO.obtenerFechamentoBoletoPorNossoNumero(detalhe.getNossoNumero(),
				empresaId);

		// For layouts other than Itaú and Safra, a miss throws and the caller reports the message.
		if (boleto == null) {

			if (detalhe instanceof DetalheRetornoItau) {
				return validaDacItau(detalhe, empresaId, usuarioId);
			} else {
				throw new RuntimeException("Fechamento não encontrado para a empresa com o nosso numero: "
						+ detalhe.getNossoNumero());
			}
		} else if (boleto.getIndBoletoQuitado() != null && boleto.getIndBoletoQuitado()) {
			// A null settled flag is treated as not settled.
			throw new RuntimeException(
					"Boleto já quitado para a empresa com o nosso numero: " + detalhe.getNossoNumero());
		} else {

			// Returns the DAO's own result, which `lerArquivo` counts as settled or not.
			return remessaCNABBancosDAO.quitarFechamentoBoleto(boleto.getFechamentoboletoId(), usuarioId, detalhe);
		}

	}
	
	/**
	 * Matches by boleto id. A stored nosso numero, when present, must equal the one in the file,
	 * otherwise the record is refused. A null stored number skips that check.
	 */
	@Override
	public boolean salvarRetornoBancario(DetalheRetorno detalhe, Integer usuarioId) throws SQLException {

		FechamentoBoleto boleto = remessaCNABBancosDAO.obtenerFechamentoBoletoPorId(detalhe.getIdBoletoFechamento());

		if (boleto == null) {

			throw new RuntimeException("Fechamento não encontrado com o ID: " + detalhe.getIdBoletoFechamento());

		} else if (boleto.getNossonumero() != null && !boleto.getNossonumero().equals(detalhe.getNossoNumero())) {

			throw new RuntimeException("Fechamento encontrado o nosso numero inconsistente: " + detalhe.getNossoNumero());
			
		} else if (boleto.getIndBoletoQuitado() != null && boleto.getIndBoletoQuitado()) {

			throw new RuntimeException(
					"Boleto já quitado para a empresa com o nosso numero: " + detalhe.getNossoNumero());

		} else {

			return remessaCNABBancosDAO.quitarFechamentoBoleto(detalhe, usuarioId);
		}

	}
	
	/**
	 * Valida o DAC de acordo com o padrão antigo do Itaú quando não encotrado o nosso numero de acordo com o novo. 
	 * */
	public boolean validaDacItau(DetalheRetorno detalhe, Integer empresaId, Integer usuarioId) throws SQLException {

		// Account data is looked up by company and the bank code string passed here. Without it
		// the fallback throws.
		FechamentoParamgeral dadosContaItau = fechamentoParamgeralService
				.buscaParametrosPorEmpresasBanco(empresaId, "341");

		// The first eight characters are the number before the "-". A non-digit there throws
		// NumberFormatException.
		BigInteger nossoNumero = new BigInteger(detalhe.getNossoNumero().substring(0, 8));

		if (dadosContaItau != null) {

			// Agency, account and carteira are stored as strings and must parse as integers.
			String dacItauAntigo = dacItauAntigo(Integer.valueOf(dadosContaItau.getBoletoBancoAgencia()),
					Integer.valueOf(dadosContaItau.getBoletoBancoConta()),
					Integer.valueOf(dadosContaItau.getBoletoBancoCarteira()), nossoNumero);

			// Rewrites the record's nosso numero in place, so the lookup and the report line in
			// `lerArquivo` both use the old-style digit.
			detalhe.setNossoNumero(detalhe.getNossoNumero().substring(0, 8) + "-" + dacItauAntigo);

			FechamentoBoleto boleto = remessaCNABBancosDAO.obtenerFechamentoBoletoPorNossoNumero(detalhe.getNossoNumero(), empresaId);
					

			if (boleto == null) {

				throw new RuntimeException("Fechamento não encontrado para a empresa com o nosso numero: " + detalhe.getNossoNumero());

			} else if (boleto.getIndBoletoQuitado() != null && boleto.getIndBoletoQuitado()) {

				throw new RuntimeException("Boleto já quitado para a empresa com o nosso numero: " + detalhe.getNossoNumero());
				
			} else {
				
				return remessaCNABBancosDAO.quitarFechamentoBoleto(boleto.getFechamentoboletoId(), usuarioId, detalhe);
			}
		} else {

			// Thrown when the company has no account parameters for this bank.
			throw new RuntimeException("Dados da conta não encontrados : " + detalhe.getIdBoletoFechamento());
		}
	}	

	/**
	 * Gera o DAC do nosso numero do Itaú padrão antigo
	 * 
	 * @param codAgencia
	 * @param numConta
	 * @param numCarteira
	 * @param nossoNumero
	 * @return
	 */
	public static String dacItauAntigo(Integer codAgencia, Integer numConta, Integer numCarteira, BigInteger nossoNumero) {

		// um multiplicador para cada um dos 20 caracteres da base
		final int[] multiplicadores = { 2, 1, 2, 1, 2, 1, 2, 1, 2, 1, 2, 1, 2, 1, 2, 1, 2, 1, 2, 1 };
		// Base of 20 digits: agency (4), account (5), carteira (3), nosso numero (8). Agency 1,
		// account 2, carteira 3, number 4 give "00010000200300000004". Digits times 2,1,2,1… give
		// 1, 4, 3 and 4, which sum to 12. 12 % 10 = 2, and 10 - 2 = 8, so the check digit is "8".
		final int[] multiplicandos = new int[20];

		// completa com zeros à esquerda
		String agencia = StringUtils.right("0000" + codAgencia, 4);// 4 caracteres
		// `StringUtils.right` keeps the rightmost characters, so longer values are cut to their
		// last digits instead of failing.
		String conta = StringUtils.right("00000" + numConta, 5);// 5 caracteres
		String carteira = StringUtils.right("000" + numCarteira, 3);// 3 caracteres
		String nNumero = StringUtils.right("00000000" + nossoNumero, 8);// 8 caracteres

		String base = agencia + conta + carteira + nNumero;

		for (int i = 0; i < multiplicandos.length; i++) {

			String d = base.charAt(i) + "";// pega caractere a caractere

			// Every character of the base must be a digit, otherwise Integer.valueOf throws.
			multiplicandos[i] = (Integer.valueOf(d)) * multiplicadores[i];
		}

		int dac = 0;
		for (Integer v : multiplicandos) {
			if (v < 10) {
				dac += v;
			} else {
				// Adds the digits of a two-digit product. The largest is 9*2 = 18, which adds 1 +
				// 8 = 9.
				dac += 1 + (v - 10);
			}
		}

		// A sum of 20 gives 10 here, which the next line turns into "0".
		dac = (10 - (dac % 10));

		return (dac == 10) ? "0" : dac + "";// se for 10 deve ser zero
										
	}
}
