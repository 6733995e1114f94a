/*
 * Drives a paged vertical text menu. allocate builds the item array, per-page MenuPage records and
 * eight row slots. setSlotItems loads one page's string ids, layoutItems picks the scroll window
 * and row positions, scrollUp and scrollDown move the selection, and paintScreen or paintRow draw
 * by page number. All pages share one items array, so only the page last passed to setSlotItems
 * has live items. allocate must run first, since titleBox and every array start null, and layout
 * also writes shared static GameUi arrow and row fields.
 */
package unnamed;

import main.GameMIDlet;

public class ListMenu {
	/**
	 * Static, so shared by every ListMenu: the x of panel text, also subtracted from textBaseY to
	 * place the panel's top edge.
	 */
	public static int textLeft;
	public static int textBaseY;
	public static int textHeight;
	
	GameScreen owner;

	/**
	 * Right shift applied to the even-rounded line height in layoutPopup to get the row gap: 1 on
	 * screens taller than 220 px, else 2, so a 16 px line gives an 8 px or 4 px gap.
	 */
	public int rowShift;
	/**
	 * One array shared by all pages; setSlotItems resets and refills it, and layoutItems stores
	 * row positions in its first entries by row number, not by item.
	 */
	public MenuItem[] items;
	public MenuPage[] slots;
	/**
	 * Indexed by on-screen row; holds the item index shown there or -1 for an empty row.
	 */
	public int[] visibleIndices;
	/**
	 * Screen positions of the on-screen rows, copied from the items by layoutItems and read by
	 * paintRow to place text and markers.
	 */
	public RowAnchor[] rowFrames;
	public int itemCount;
	public int slotCount;
	GameUi canvasRef;
	/**
	 * Rows laid out by layoutItems, at most rowsPerPage; scrollDown reads
	 * visibleIndices[visibleRows - 1], so it needs at least one laid-out row.
	 */
	public int visibleRows;
	public int rowsPerPage;
	/**
	 * Only mode 0 lays out rows and scrolls; mode 1 leaves layout and selection untouched.
	 */
	public int menuMode;
	public boolean wrapAround;
	public Box popupBox;
	/**
	 * paintItems draws the selected text only while both pressState and hoverState are 0.
	 */
	public byte pressState;
	public byte hoverState;
	boolean canScrollUp;
	boolean canScrollDown;
	public GameImage topImage;
	public GameImage bottomImage;
	/**
	 * Frame counter for the blinking item in paintItems; the text shows while it is below 5.
	 */
	int flashCounter = 0;
	int flashingItem = 0;
	public final int maxCheatTimer = 20;
	/**
	 * Counts paintScreen calls up to maxCheatTimer; the cheat message shows on page 2 while it is
	 * below the maximum, so starting at the maximum keeps it hidden until the timer is set lower.
	 */
	public int cheatTimer = maxCheatTimer;
	/**
	 * Null until allocate; layoutPopup sizes it, while paintRow and paintScreen set its y to 40 on
	 * every call and pass that y to the backdrop.
	 */
	public Box titleBox;

	public ListMenu(GameScreen view, int maxItems) {
		canvasRef = GameUi.current;
		owner = view;
		items = null;
		slots = null;
		visibleIndices = null;
		rowFrames = null;
		menuMode = 0;
		rowsPerPage = 4;
		wrapAround = true;
		if (GameScreen.screenHeight > 220) {
			rowShift = 1;
		} else {
			rowShift = 2;
		}
		// The arrays are still null here, so reset only zeroes visibleRows; allocate must follow
		// before layout, scrolling or painting.
		reset();
		textLeft = 4;
		popupBox = new Box();
		// The menu font is selected first so getHeight returns its height: a 320 px screen with a
		// 20 px font puts the popup at y 150.
		GameUi.textRenderer.useFont(GameUi.menuFont);
		popupBox.setBounds(GameScreen.screenWidth >> 1, (GameScreen.screenHeight - GameUi.textRenderer.getHeight()) >> 1, 0, 0);
	}

	/**
	 * An offset of 0 is recomputed as selected minus 3 and clamped at 0, so selected 6 gives
	 * offset 3 and rows 3 to 6, placing the selection on the fourth row. Both scroll flags turn on
	 * whenever the page holds more than 4 items, whatever the position. visibleIndices is filled
	 * with consecutive indices from the offset, bounded only by rowsPerPage and itemCount.
	 */
	void updateScroll(int slotIndex) {
		canScrollUp = false;
		canScrollDown = false;
		if (slots[slotIndex].scrollOffset == 0) {
			slots[slotIndex].scrollOffset = slots[slotIndex].selected - 3;
		}
		if (slots[slotIndex].scrollOffset < 0) {
			slots[slotIndex].scrollOffset = 0;
		}
		if (slots[slotIndex].count > 4) {
			canScrollUp = true;
			canScrollDown = true;
		}
		for (int idx = 0; idx < rowsPerPage && idx < itemCount; idx++) {
			visibleIndices[idx] = slots[slotIndex].scrollOffset + idx;
		}
	}

	/**
	 * Returns without change for a slot outside 0 to slotCount-1 or a totalItems outside 1 to
	 * itemCount. Entries of -1 count as hidden, as in setSlotItems, and the rows shown are the
	 * rest capped at rowsPerPage. It reads the page's selection and offset, so it belongs after
	 * setSlotItems for the same page.
	 */
	public void layoutItems(int slotIndex, int[] sourceIndices, int totalItems) {
		if ((slotIndex < 0) || (slotIndex >= slotCount)) {
			return;
		}
		if ((totalItems <= 0) || (totalItems > itemCount)) {
			return;
		}
		updateScroll(slotIndex);
		int lineHeight = GameScreen.lineHeight;
		// Rounded up to even so the half and quarter steps below divide evenly: 15 becomes 16.
		if (lineHeight % 2 != 0) {
			lineHeight++;
		}
		int hiddenItems = 0;
		if (sourceIndices != null) {
			for (int idx = 0; idx < totalItems; idx++) {
				if (sourceIndices[idx] == -1) {
					hiddenItems++;
				}
			}
		}
		int visibleTotal = totalItems - hiddenItems;
		int rowsToShow = visibleTotal > rowsPerPage ? rowsPerPage : visibleTotal;
		switch (menuMode) {
		case 0:
			visibleRows = rowsToShow;
			int anchorX = GameScreen.screenWidth >> 1;
			int gap = lineHeight >> 1;
			// Each row counts as the raw line height plus a half and a quarter line: lineHeight 16
			// and 4 rows give 4 * 16 + 4 * 12 = 112, so a 320 px screen puts the top at 104.
			int blockHeight = (GameScreen.lineHeight * rowsToShow)
					+ ((gap + (lineHeight >> 2)) * rowsToShow);
			int anchorY = (GameScreen.screenHeight - blockHeight) >> 1;
			if (anchorY <= 0) {
				anchorY = GameScreen.lineHeight;
			}
			int drawY = anchorY;
			for (int idx = 0; idx < rowsToShow; idx++) {
				items[idx].x = anchorX;
				items[idx].y = drawY;
				// Layout modes 0 and 1 set identical shared values: arrow spacing of five arrow
				// heights and every row position at screen centre minus five arrow heights. Any
				// other mode gives no spacing and uses each row's own y.
				if (GameScreen.layoutMode == 1) {
					GameUi.arrowSpacing = (GameScreen.arrowImage.getHeight() << 2) + GameScreen.arrowImage.getHeight();
					GameUi.rowPositions[idx] = (GameScreen.screenHeight >> 1) - (GameScreen.arrowImage.getHeight() << 2)
							- GameScreen.arrowImage.getHeight();
					GameUi.rowGap = GameScreen.lineHeight;
				} else if (GameScreen.layoutMode == 0) {
					GameUi.arrowSpacing = (GameScreen.arrowImage.getHeight() << 2) + GameScreen.arrowImage.getHeight();
					GameUi.rowPositions[idx] = (GameScreen.screenHeight >> 1) - (GameScreen.arrowImage.getHeight() << 2)
							- GameScreen.arrowImage.getHeight();
					GameUi.rowGap = GameScreen.lineHeight;
				} else {
					GameUi.arrowSpacing = 0;
					GameUi.rowPositions[idx] = items[idx].y;
				}
				rowFrames[idx].x = items[idx].x;
				rowFrames[idx].y = items[idx].y;
				// The step is half of the half-plus-quarter gap, plus the even line height: 16
				// gives 6 + 16 = 22 px per row, less than the 28 px per row used to centre the
				// block.
				drawY += ((gap + (lineHeight >> 2)) >> 1) + lineHeight;

			}
			// The previous arrow goes near the right edge and the next arrow near the left, both
			// two arrow heights above centre, replacing the positions loadImages set.
			if (canScrollDown || canScrollUp) {
				GameUi.arrowX[GameUi.prevArrow] = GameScreen.screenWidth - (GameScreen.arrowImage.getHeight() << 1);
				GameUi.arrowY[GameUi.prevArrow] = (GameScreen.screenHeight >> 1) - (GameScreen.arrowImage.getHeight() << 1);
				GameUi.arrowX[GameUi.nextArrow] = (GameScreen.arrowImage.getHeight() << 1);
				GameUi.arrowY[GameUi.nextArrow] = (GameScreen.screenHeight >> 1) - (GameScreen.arrowImage.getHeight() << 1);
			}
			break;
		case 1:
			break;
		}
	}

	/**
	 * Replaces whatever an earlier page left in the shared items: rows are cleared, every item
	 * reset, then title, submenu and soft keys stored on the page. Ids of -1 are skipped and the
	 * rest packed from item 0, so {5, -1, 7} fills items 0 and 1 with 5 and 7 and sets count 2. A
	 * null sourceIndices marks every item -2 with count 0, which the paint code treats as an empty
	 * list.
	 */
	public void setSlotItems(int slotIndex, int[] sourceIndices,
			int[] values, int titleId, int subMenuId, int totalItems,
			int value, int actionId, int leftSoftKey, int rightSoftKey) {

		if ((slotIndex < 0) || (slotIndex >= slotCount)) {
			return;
		}
		clearVisible();
		for (int idx = 0; idx < itemCount; idx++) {
			items[idx].reset();
		}

		slots[slotIndex].titleId = titleId;
		slots[slotIndex].subMenuId = subMenuId;
		slots[slotIndex].leftSoftKey = leftSoftKey;
		slots[slotIndex].rightSoftKey = rightSoftKey;

		// Checked against totalItems, which still includes the -1 entries.
		if ((slots[slotIndex].selected < 0 )
				|| (slots[slotIndex].selected >= totalItems)) {
			slots[slotIndex].selected = 0;
		}

		int hiddenItems = 0;
		int writeIndex;
		if (sourceIndices != null) {

			writeIndex = 0;
			hiddenItems = 0;
			for (int idx = 0; idx < totalItems; idx++) {
				if (sourceIndices[idx] != -1) {

					items[writeIndex].textId = sourceIndices[idx];
					// values is optional and may be shorter than sourceIndices. Items
					// beyond its length keep their reset value.
					if (values != null && idx < values.length) {
						// values is indexed by source position, not packed position: for {5, -1,
						// 7}, values[2] goes to item 1.
						items[writeIndex].value = values[idx];
					}
					writeIndex++;
					// Clamped so entries beyond items.length overwrite the last item instead of
					// throwing.
					if (writeIndex >= items.length) {
						writeIndex = items.length - 1;
					}
				} else {
					hiddenItems++;
				}
			}

		} else {
			writeIndex = itemCount - 1;
			while (writeIndex >= 0) {
				items[writeIndex].textId = -2;
				writeIndex--;
			}
		}

		if (sourceIndices != null) {
			slots[slotIndex].count = (byte) (totalItems - hiddenItems);

		} else {
			slots[slotIndex].count = 0;
		}

		// Truncated to a byte: 300 is stored as 44, and -1 still means no value to hasValue and
		// getValue.
		slots[slotIndex].value = (byte) value;
		slots[slotIndex].actionId = actionId;
	}

	/**
	 * -1 draws nothing. Slot 2 draws the title and backdrop, slot 3
	 * draws the text panel, and any other slot draws the menu list. titleBox exists only after
	 * allocate.
	 */
	public void paintRow(GameGraphics g, int slotIndex) {
		// Runs before the -1 check, so titleBox must exist even when nothing is drawn; the y of 40
		// also overrides layoutPopup's value.
		titleBox.y = 40;
		if (slotIndex == -1) {
			return;
		}

		g.setClip(0, 0, GameScreen.screenWidth, GameScreen.screenHeight);
		if (slotIndex == 2) {
			if (slots[slotIndex].titleId != -1) {
				GameUi.textRenderer.useFont(GameUi.titleFont);
				GameUi.textRenderer.drawString(g, GameUi.strings.get(slots[slotIndex].titleId), GameScreen.screenWidth >> 1, 8,
						17);
			}
			canvasRef.backdrop
					.draw(g,
							titleBox.y, true);
			g.setClip(0, 0, GameScreen.screenWidth, GameScreen.screenHeight);
		} else if (slotIndex == 3) {
			GameUi.textRenderer.useFont(GameUi.titleFont);
			// The panel top sits textLeft above textBaseY, and text starts a quarter of the spare
			// height lower: textHeight 100 with three 12 px lines gives (100 - 36) / 4 = 16.
			owner.drawPanel(g, 0, textBaseY
					- textLeft, GameScreen.screenWidth, textHeight, 0);
			GameUi.textBox
					.draw(g, textLeft, textBaseY + ((textHeight
							- GameUi.textRenderer.stringHeight("A") * GameUi.textBox.getLineCount()) >> 2), 17);
		} else {
			GameUi.textRenderer.useFont(GameUi.titleFont);
			GameState.selectedMenuItem = slots[slotIndex].selected;
			int rowSlots = visibleRows;
			int colSlots = 1;
			int actualRows;
			int actualCols;
			// A first item of -2 without custom content marks a page loaded with null
			// sourceIndices, so no rows are drawn.
			if ((items[0].textId == -2 )
					&& items[0].customContent == null) {
				actualRows = 0;
			} else {
				actualRows = rowSlots;
			}
			actualCols = colSlots;
			for (int col = 0; col < actualCols; col++) {
				// Drawing stops at the first empty row or the first item whose text id is -1.
				for (int rowIndex = 0; (rowIndex < actualRows)
						&& ( visibleIndices[rowIndex] != -1 )
						&& ( items[visibleIndices[rowIndex]].textId != -1 ); rowIndex++) {
					int itemIdx = visibleIndices[rowIndex];
					GameUi.textRenderer.useFont(GameUi.menuFont);
					String text = "";
					if ((col == 0) && ( items[itemIdx].textId == -2 )
							&& items[itemIdx].customContent != null) {

					} else if ((items[itemIdx].textId == -1 )
							|| ( items[itemIdx].textId == -2 )) {

					} else {
						text = GameUi.strings.get(items[itemIdx].textId);
						// The selected item gets a marker 2 px from the left and a mirrored one 2
						// px from the right, both 6 px below the row's top.
						if (slots[slotIndex].selected == itemIdx) {

							g
									.drawImage(
											GameScreen.markerImage,
											2,
											rowFrames[rowIndex].y + 6,
											20);
							g
									.drawImage(
											GameScreen.markerImageMirrored,
											(GameScreen.screenWidth - GameScreen.markerImage.getWidth()) - 2,
											(rowFrames[rowIndex].y + 6),
											20);
						}
						GameUi.textRenderer
								.drawString(
										g,
										text,
										(GameScreen.screenWidth >> 1),
										(rowFrames[rowIndex].y),
										17);
					}

				}
			}

		}

		// Drawn last, over everything else, for every page except -1.
		owner
				.drawSoftKeys(
						slots[slotIndex].leftSoftKey,
						slots[slotIndex].rightSoftKey, g, true);
		g.setClip(0, 0, GameScreen.screenWidth, GameScreen.screenHeight);
	}

	/**
	 * Sizes titleBox as a full-width band centred vertically for totalRows rows. With lineHeight
	 * 15, rounded to 16, and rowShift 1 the gap is 8, so 4 rows give 3 * 8 + 16 + 64 = 104 px and,
	 * on a 320 px screen, y = 108.
	 */
	public void layoutPopup(int totalRows) {
		titleBox.reset();
		if (totalRows > rowsPerPage) {
			totalRows = rowsPerPage;
		}

		int lineHeight = GameScreen.lineHeight;
		if (lineHeight % 2 != 0) {
			lineHeight++;
		}
		int markerMetric = lineHeight >> rowShift;

		// Rounded down to even then doubled: 15 gives 28, capping the band at the screen height
		// minus 28.
		int paddedMetric = GameScreen.lineHeight;
		if (paddedMetric % 2 != 0) {
			paddedMetric--;
		}
		paddedMetric *= 2;
		if (paddedMetric % 2 != 0) {
			paddedMetric--;
		}

		titleBox.x = 0;
		titleBox.width = GameScreen.screenWidth;
		titleBox.height = ((totalRows - 1) * markerMetric)
				+ (lineHeight + totalRows * lineHeight);
		if (titleBox.height > (GameScreen.screenHeight - paddedMetric)) {
			titleBox.height = GameScreen.screenHeight - paddedMetric;
		}
		// Kept even so the centring shift below splits the spare height exactly.
		if (titleBox.height % 2 != 0) {
			titleBox.height--;
		}
		titleBox.y = (GameScreen.screenHeight - titleBox.height) >> 1;
	}

	/**
	 * Past the last visible row the window slides so the selection sits on that row, and rows past
	 * the page's count become -1: count 6 with rows 0 to 3, moving to 4 gives offset 1 and rows 1
	 * to 4. From the last item, wrapAround returns to item 0 and rows 0 onward.
	 */
	public void scrollDown(int slotIndex) {
		if (menuMode == 0) {
			if (slots[slotIndex].selected < ( slots[slotIndex].count - 1)) {
				slots[slotIndex].selected++;

				if (slots[slotIndex].selected > (visibleIndices[visibleRows - 1])) {
					int newOffset = slots[slotIndex].selected - (visibleRows - 1);
					slots[slotIndex].scrollOffset = newOffset;

					for (int idx = 0; idx < rowsPerPage; idx++) {
						if (newOffset + idx < slots[slotIndex].count) {
							visibleIndices[idx] = newOffset + idx;
						} else {
							visibleIndices[idx] = -1;
						}
					}

				}
			} else {
				if (wrapAround) {
					slots[slotIndex].selected = 0;
					slots[slotIndex].scrollOffset = 0;

					for (int idx = 0; idx < rowsPerPage && idx < itemCount; idx++) {
						visibleIndices[idx] = idx;
					}
				}
			}
		}

	}

	/**
	 * Above the top visible row the window starts at the new selection, so rows 2 to 5 with
	 * selection 2 become rows 1 to 4. From item 0, with more than one item and wrapAround, it
	 * jumps to the last item.
	 */
	public void scrollUp(int slotIndex) {
		if (menuMode == 0) {
			if (slots[slotIndex].selected > 0) {
				slots[slotIndex].selected--;
				if (slots[slotIndex].selected < (visibleIndices[0])) {
					byte topIndex = slots[slotIndex].selected;
					slots[slotIndex].scrollOffset = topIndex;
					for (int idx = 0; idx < rowsPerPage; idx++) {
						if (topIndex + idx < slots[slotIndex].count) {
							visibleIndices[idx] = topIndex + idx;
						} else {
							visibleIndices[idx] = -1;
						}
					}

				}
			} else if (slots[slotIndex].count > 1) {
				if (wrapAround) {
					slots[slotIndex].selected = (byte) (slots[slotIndex].count - 1);
					// If the last item already lies within the first visibleRows rows, the window
					// stays as it is.
					if (slots[slotIndex].selected > visibleRows - 1) {
						byte sel = slots[slotIndex].selected;
						// With count 6 and rowsPerPage 4 the offset becomes 2 and the loop below
						// fills the rows from the bottom up, showing items 2 to 5.
						slots[slotIndex].scrollOffset = (slots[slotIndex].selected - 3);
						if (slots[slotIndex].scrollOffset < 0) {
							slots[slotIndex].scrollOffset = 0;
						}
						for (int idx = rowsPerPage - 1; idx >= 0; idx--) {
							visibleIndices[idx] = sel--;
						}

					}
				}
			}
		}

	}

	/**
	 * An item's own value takes precedence over the page's value. -1 in both means no
	 * value.
	 */
	public boolean hasValue(int slotIndex) {
		return (items[slots[slotIndex].selected].value != -1)
				|| (slots[slotIndex].value != -1);
	}

	public boolean hasAction(int slotIndex) {
		return ( slots[slotIndex].actionId != -1);
	}

	/**
	 * Reads the shared items by the page's selection, so the answer belongs to the page last
	 * loaded by setSlotItems.
	 */
	public int getValue(int slotIndex) {
		return items[slots[slotIndex].selected].value != -1
				? items[slots[slotIndex].selected].value
				: slots[slotIndex].value != -1 ? slots[slotIndex].value
						: -1;
	}

	/**
	 * Both branches yield actionId; -1 means no action, as hasAction reports.
	 */
	public int getAction(int slotIndex) {
		return slots[slotIndex].actionId != -1 ? slots[slotIndex].actionId
				: -1;

	}

	/**
	 * Larger sizes are ignored because allocate gives the row arrays 8 entries.
	 */
	public void setRowsPerPage(int pageSize) {
		if (pageSize <= 8) {
			rowsPerPage = pageSize;
		}
	}

	public void setMenuMode(int mode) {
		if (mode < 2 && mode >= 0) {
			menuMode = mode;
		}
	}

	public void paintBackground(GameGraphics g) {
		if (topImage != null) {
			g.drawImage(topImage, GameScreen.screenWidth >> 1,
					GameScreen.screenHeight >> 1, 3);
		}
		GameUi.textRenderer.useFont(GameUi.menuFont);
	}

	/**
	 * Draws only the selected visible item, as text in popupBox with a marker on each side; other
	 * rows get no text here. It also records the selection in GameScreen.menuSelection and
	 * GameUi.highlightedIndex.
	 */
	public void paintItems(GameGraphics g, int slotIndex) {
		// flashingItem is compared with an item index below. -1 matches no item, so flashing
		// stays off.
		if (GameMIDlet.flashFirstItem) {
			flashingItem = 0;
		} else {
			flashingItem = -1;
		}
		GameScreen.menuSelection = slots[slotIndex].selected;
		int rowSlots = visibleRows;
		int colSlots = 1;
		int actualRows;
		int actualCols;
		if ((items[0].textId == -2 )
				&& items[0].customContent == null) {
			actualRows = 0;
		} else {
			actualRows = rowSlots;
		}
		actualCols = colSlots;
		for (int col = 0; col < actualCols; col++) {
			for (int rowIndex = 0; (rowIndex < actualRows)
					&& (visibleIndices[rowIndex] != -1)
					&& (items[visibleIndices[rowIndex]].textId != -1); rowIndex++) {
				int itemIdx = visibleIndices[rowIndex];
				GameUi.textRenderer.useFont(GameUi.menuFont);
				if ((items[itemIdx].textId != -1)
						&& ( items[itemIdx].textId != -2 )
						&& slots[slotIndex].selected == ( itemIdx )) {
					GameUi.highlightedIndex = (byte) ( itemIdx );
					String itemText = GameUi.strings.get(items[itemIdx].textId);
					// The upper-case width decides wrapping and placement, though the drawn text
					// keeps its own case.
					int textWidth = GameUi.textRenderer.stringWidth(itemText.toUpperCase());
					GameUi.textWidthLimit = ( GameScreen.screenWidth - ( GameUi.sideMargin << 1 ));
					// Addition binds tighter than the shift, so x is (popupOffsetX + screenWidth -
					// textWidth) / 2: offset 0, screen 240 and width 100 give 70. The box is
					// popupWidth minus two marker heights wide.
					popupBox.setBounds(Layout.popupOffsetX
							+ (GameScreen.screenWidth - textWidth) >> 1, (Layout.popupOffsetY
									+ (GameScreen.screenHeight >> 1) - GameUi.textRenderer.getHeight()),
							( Layout.popupWidth - (GameScreen.markerImageMirrored.getHeight() << 1) ),

							Layout.popupHeight);
					int titleTextX = popupBox.x;
					int titleTextY = popupBox.y;
					int alignFlags;
					// Text wider than the box is wrapped and centred instead
					if (textWidth > popupBox.width) {
						// Same precedence, but the box's width centres the wrapped block, and y
						// moves up half a font height.
						titleTextX = (Layout.popupOffsetX + (GameScreen.screenWidth - popupBox.width) >> 1);
						titleTextY -= (GameUi.textRenderer.getHeight() >> 1);
						alignFlags = 17;
					} else {
						alignFlags = 20;
					}
					// Unlike paintRow, the mirrored marker goes on the left here and the plain one
					// 5 px from the right edge.
					g
							.drawImage(
									GameScreen.markerImageMirrored,
									Layout.popupOffsetX, (popupBox.y + 5), 20);

					g
							.drawImage(
									GameScreen.markerImage,
									GameScreen.screenWidth
											- GameScreen.markerImage.getWidth()
											- 5, (popupBox.y + 5), 20);
					if ((pressState == 0)
							&& hoverState == 0) {
						// highlightMode 0 draws steadily and wraps only when too wide; in other
						// modes the flashing item blinks and any other selected item is always
						// wrapped.
						if (Config.highlightMode == 0 ) {
							if (textWidth > popupBox.width) {
								GameUi.textBox.wrap(GameUi.textRenderer, itemText,
										popupBox.width);
								GameUi.textBox
										.draw(g, titleTextX, titleTextY, alignFlags);
							} else {
								GameUi.textRenderer
										.drawString(g, itemText, titleTextX, titleTextY, alignFlags);
							}
						} else if (itemIdx == flashingItem) {
							// The counter runs 1 to 10 then back to 0, so the text shows on counts
							// 0 to 4 and hides on 5 to 10.
							flashCounter++;
							if (flashCounter > 10) {
								flashCounter = 0;
							}
							if ((flashCounter < 5)
									|| ( flashCounter > 10 )) {

								GameUi.textBox.wrap(GameUi.textRenderer, itemText,
										popupBox.width);
								GameUi.textBox
										.draw(g, titleTextX, titleTextY, alignFlags);
							}
						} else {
							GameUi.textBox.wrap(GameUi.textRenderer, itemText,
									popupBox.width);
							GameUi.textBox.draw(g, titleTextX, titleTextY, alignFlags);
						}

					}
				}

			}
		}

	}

	/**
	 * Full-screen counterpart of paintRow with its own page numbers: 2 and 3 draw the backdrop, 4,
	 * 9 and 10 the text panel, any other page the list through paintItems.
	 */
	public void paintScreen(GameGraphics g, int slotIndex) {
		titleBox.y = 40;
		if (slotIndex == -1) {
			return;
		}
		if (bottomImage != null) {
			g
					.drawImage(bottomImage, GameScreen.screenWidth >> 1,
							GameScreen.screenHeight >> 1, 3);
		}
		if (slots[slotIndex].titleId != -1) {
			g.setClip(0, 0, GameScreen.screenWidth, GameScreen.screenHeight);
			GameUi.textRenderer.useFont(GameUi.titleFont);
			GameUi.textRenderer.drawString(g, GameUi.strings.get(slots[slotIndex].titleId),
					GameScreen.screenWidth >> 1, 10, 17);
		}
		if ((slotIndex == 2) || ( slotIndex == 3 )) {
			canvasRef.backdrop
					.draw(g,
							titleBox.y, true);
			g.setClip(0, 0, GameScreen.screenWidth, GameScreen.screenHeight);
			// Each paint of page 2 or 3 advances the timer: set to 0, the message stays for 20
			// paints of page 2.
			cheatTimer++;
			if (cheatTimer >= maxCheatTimer) {
				cheatTimer = maxCheatTimer;
			}
			if ((slotIndex == 2) && cheatTimer < maxCheatTimer) {
				String message = GameScreen.cheatEnabled
						? "Cheat Activated."
						: "Cheat Deactivated.";
				// A black full-screen fill hides the backdrop and title behind the message.
				g.setColor(0x000000);
				g.fillRect(0, 0, GameScreen.screenWidth, GameScreen.screenHeight);
				GameUi.textRenderer.useFont(GameUi.titleFont);
				GameUi.textRenderer
						.drawString(
								g,
								message,
								GameScreen.screenWidth >> 1,
								(GameScreen.screenHeight >> 1)
										- (canvasRef.getFontHeight() >> 1),
								17);
			}
		} else if ((slotIndex == 4)
				|| ( slotIndex == 9 )
				|| ( slotIndex == 10 )) {
			GameUi.textRenderer.useFont(GameUi.titleFont);
			owner.drawPanel(g, 0, textBaseY
					- textLeft, GameScreen.screenWidth, textHeight, 0);
			GameUi.textBox
					.draw(g, textLeft, textBaseY + ((textHeight
							- GameUi.textRenderer.stringHeight("A") * GameUi.textBox.getLineCount()) >> 2), 17);

		} else {

			paintBackground(g);
			g.setClip(0, 0, GameScreen.screenWidth, GameScreen.screenHeight);
			paintItems(g, slotIndex);
		}

		owner.drawSoftKeys(slots[slotIndex].leftSoftKey,
				slots[slotIndex].rightSoftKey, g, true);
	}

	/**
	 * Drops every array so allocate can rebuild; until it does, layout, scroll and paint calls
	 * throw NullPointerException.
	 */
	public void destroy() {
		if (visibleIndices != null) {
			visibleIndices = null;
		}
		if (rowFrames != null) {
			int idx = rowsPerPage - 1;
			while (idx >= 0) {
				rowFrames[idx] = null;
				idx--;
			}
			rowFrames = null;
		}
		if (items != null) {
			int idx = itemCount - 1;
			while (idx >= 0) {
				if (items[idx] != null) {
					items[idx] = null;
				}
				idx--;
			}
			items = null;
		}
		if (slots != null) {
			int idx = slotCount - 1;
			while (idx >= 0) {
				if (slots[idx] != null) {
					slots[idx] = null;
				}
				idx--;
			}
			slots = null;
		}
	}
	/**
	 * A zero count keeps the existing arrays. rowsPerPage is reset to 4, and the row arrays and the
	 * shared GameUi.rowPositions are replaced with room for 8, the most setRowsPerPage accepts.
	 */
	public void allocate(int numItems, int numSlots) {
		if ( (numItems == 0 ) || (numSlots == 0 )) {
			return;
		}
		// destroy must see the old counts, so it runs before itemCount and slotCount are replaced.
		destroy();
		titleBox = new Box();
		rowsPerPage = 4;
		visibleIndices = new int[8];
		rowFrames = new RowAnchor[8];
		GameUi.rowPositions = new int[8];
		int idx = rowFrames.length - 1;
		for (; idx >= 0; idx--) {
			rowFrames[idx] = new RowAnchor();
		}
		itemCount = numItems;
		items = new MenuItem[itemCount];
		idx = itemCount - 1;
		for (; idx >= 0; idx--) {
			items[idx] = new MenuItem(this);
		}
		slotCount = numSlots;
		slots = new MenuPage[slotCount];
		idx = slotCount - 1;
		for (; idx >= 0; idx--) {
			slots[idx] = new MenuPage(this);
		}
		reset();
	}

	/**
	 * Empties only the first rowsPerPage rows; entries above stay as they were.
	 */
	void clearVisible() {
		for (int idx = rowsPerPage - 1; idx >= 0; idx--) {
			visibleIndices[idx] = -1;
			rowFrames[idx].set(-1, -1);
		}
		visibleRows = 0;
	}

	/**
	 * The null checks let the constructor call this before allocate.
	 */
	public void reset() {
		if (visibleIndices != null) {
			clearVisible();
		}
		visibleRows = 0;
		if (items != null) {
			for (int idx = itemCount - 1; idx >= 0; idx--) {
				items[idx].reset();
			}
		}
		if (slots != null) {
			for (int idx = slotCount - 1; idx >= 0; idx--) {
				slots[idx].reset();
			}

		}
	}

	public void loadFont() {
		GameUi.menuFont = Resources.loadFont(GameUi.MENU_FONT);
	}

	public void unloadFont() {
	}

	public void loadImages() {
		if (topImage == null) {
			topImage = Resources
					.getImage(5120);
		}
		if (bottomImage == null) {
			bottomImage = Resources.getImage(
							35840);
		}
		if (GameUi.menuFont == null) {
			GameUi.menuFont = Resources.loadFont(GameUi.MENU_FONT);
		}
		GameUi.arrowX[GameUi.prevArrow] = Layout.arrowColumn;
		GameUi.textRenderer.useFont(GameUi.menuFont);
		GameUi.arrowY[GameUi.prevArrow] = ((GameScreen.screenHeight - GameUi.textRenderer.getHeight()) >> 1)
				- (GameScreen.lineHeight >> 1);
		GameUi.arrowX[GameUi.nextArrow] = Layout.arrowColumn;
		GameUi.arrowY[GameUi.nextArrow] = ((GameScreen.screenHeight - GameUi.textRenderer.getHeight()) >> 1)
				+ (GameScreen.lineHeight << 1)
				- (GameScreen.lineHeight >> 1);
	}

	public void releaseImages() {
		if (topImage != null) {
			topImage = null;
		}
		if (bottomImage != null) {
			bottomImage = null;
		}
	}
}
