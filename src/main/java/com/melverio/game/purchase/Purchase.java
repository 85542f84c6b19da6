package com.melverio.game.purchase;

import com.melverio.turbo.GameResourse;
import com.melverio.turbo.status.ShopPanel;

/**
 * 
 * 支付管理器
 *
 */
public class Purchase {
	public static String[] itemID = new String[] {// 商品id
		"id"
	};
	
	/**
	 * The index travels as the purchase payload so finish can find the shop slot again.
	 */
	public static void buy(String id, int index) {// id-商品id,index-选择商品编号
		GameResourse.getActvt().buyItem(id,
				String.valueOf(index));
	}
	
	/**
	 * success ,go buy
	 * @param productID product id
	 * @param payload position of the item in the shop
	 */
	public static void finish(String productID, String payload) {
		// The payload must be the decimal index sent by buy; any other text makes parseInt throw.
		int pos = Integer.parseInt(payload);
		ShopPanel.purchaseItem(pos, productID);
	}
}
